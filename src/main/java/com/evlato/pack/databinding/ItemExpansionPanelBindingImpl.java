/*
 * Fills a FAQ panel's title text, answer text and divider visibility from three bindable fields.
 * Each setter stores its value, sets its dirty bit under the instance lock, notifies listeners and
 * requests a rebind. executeBindings later takes and clears the bits under the same lock and
 * writes only the views whose bits are set. The constructor maps seven views from the inflated
 * layout and calls invalidateAll, so the first pass writes every bound view.
 */
package com.evlato.pack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlato.pack.R;

/**
 * Binds one FAQ panel. Dirty bits: 0x1 means the title changed, 0x2 the content, 0x4 showLine,
 * and 0x8 forces a full rebind. 0x10 and 0x20 only record which branch showLine took.
 */
public class ItemExpansionPanelBindingImpl extends ItemExpansionPanelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The header, its arrow and the expansion layout carry no tag and are found by id. The
        // title (2), the content (5) and the line (6) are found by their binding tags.
        sViewsWithIds.put(R.id.expansionHeader, 1);
        sViewsWithIds.put(R.id.headerIndicator, 3);
        sViewsWithIds.put(R.id.expansionLayout, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView6;

    /**
     * mapBindings fills a 7-element array from binding tags and the sViewsWithIds table; the
     * private constructor reads it by index, so the slot numbers there and in sViewsWithIds must
     * agree.
     */
    public ItemExpansionPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, indices 0..6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemExpansionPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 1, 4 and 3 are passed in the base constructor's parameter order: contentTv,
        // expansionHeader, expansionLayout, headerIndicator.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.github.florent37.expansionpanel.ExpansionHeader) bindings[1]
            , (com.github.florent37.expansionpanel.ExpansionLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Only the tag-found views (content, root, title, line) get their tags cleared once
        // mapped; the id-found header, arrow and expansion layout keep theirs.
        this.contentTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value with 0x8, which each mask in
        // executeBindings (0xc, 0xa, 0x9) contains, so the first pass writes all three bound
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending title, content or line bits, which is
                // harmless because 0x8 alone triggers every update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 11 = expansionTitle, 14 = expansionContent, 15 = showLine
        if (11 == variableId) {
            setExpansionTitle((java.lang.CharSequence) variable);
        }
        else if (14 == variableId) {
            setExpansionContent((java.lang.CharSequence) variable);
        }
        else if (15 == variableId) {
            // The cast unboxes a Boolean: null throws NullPointerException and any other type
            // throws ClassCastException.
            setShowLine((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpansionTitle(@Nullable java.lang.CharSequence ExpansionTitle) {
        this.mExpansionTitle = ExpansionTitle;
        synchronized(this) {
            // The OR keeps bits already set by other setters until the next executeBindings clears
            // them all together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setExpansionContent(@Nullable java.lang.CharSequence ExpansionContent) {
        this.mExpansionContent = ExpansionContent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setShowLine(boolean ShowLine) {
        this.mShowLine = ShowLine;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence expansionTitle = mExpansionTitle;
        java.lang.CharSequence expansionContent = mExpansionContent;
        boolean showLine = mShowLine;
        int showLineViewVISIBLEViewGONE = 0;

        // Example: setShowLine(false) leaves 0x4; 0x4 & 0xc is nonzero, so this block reads
        // showLine and the line later gets View.GONE.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(showLine) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read showLine ? View.VISIBLE : View.GONE
                showLineViewVISIBLEViewGONE = ((showLine) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, expansionContent);
        }
        // Example: after setExpansionTitle alone the flags are 0x1, so only this block runs (0x1 &
        // 0x9); 0x1 & 0xa and 0x1 & 0xc are zero, so the content and line keep their current
        // values.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, expansionTitle);
        }
        // showLineViewVISIBLEViewGONE keeps its 0 default unless the 0xc block above ran, and this
        // block uses the same mask, so the default never reaches setVisibility.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView6.setVisibility(showLineViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expansionTitle
        flag 1 (0x2L): expansionContent
        flag 2 (0x3L): showLine
        flag 3 (0x4L): null
        flag 4 (0x5L): showLine ? View.VISIBLE : View.GONE
        flag 5 (0x6L): showLine ? View.VISIBLE : View.GONE
    flag mapping end*/
}
