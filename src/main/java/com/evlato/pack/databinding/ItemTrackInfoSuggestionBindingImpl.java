/*
 * Wraps a row with a RecyclerView and a LinearLayout, both found by id and exposed through the
 * parent's public suggestRv and noneLayout fields. Construction maps three slots, clears the
 * root's tag, links this binding to the root and marks the one dirty bit. executeBindings only
 * consumes that bit, so list contents and click handling come from whoever holds the public
 * fields.
 */
package com.evlato.pack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlato.pack.R;

/**
 * Slot 0 is the root LinearLayout, slot 1 suggestRv and slot 2 noneLayout, both found by id.
 * Nothing is bound; the adapter fills the list and sets the click.
 */
public class ItemTrackInfoSuggestionBindingImpl extends ItemTrackInfoSuggestionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry must use an index below the count of 3 given to mapBindings, and no two ids
        // may share one, or one view would overwrite the other in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.suggestRv, 1);
        sViewsWithIds.put(R.id.noneLayout, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTrackInfoSuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTrackInfoSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, noneLayout first, so slot 2 is read
        // before slot 1; swapping the indexes would throw ClassCastException, since a RecyclerView
        // is not a LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first rebind request comes after every final field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings write it
        // under.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero watched fields, no observable change ever arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
