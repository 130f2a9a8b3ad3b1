/*
 * Implements the scanner layout binding. The constructor collects five views from the inflated
 * tree, clears their binding tags and builds three click callbacks that each carry a source id.
 * executeBindings runs after requestRebind and attaches those callbacks only when the 0x2 bit set
 * by invalidateAll is dirty. Each click comes back through _internalCallbackOnClick, which reads
 * mActivity at the moment of the click. Because the activity is read then, setActivity only marks
 * bit 0x1 and requests a rebind, and no view changes. mDirtyFlags is guarded by synchronizing on
 * this.
 */
package com.evlato.pack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;
import com.evlato.pack.generated.callback.OnClickListener;

public class ActivityScannerBindingImpl extends ActivityScannerBinding implements com.evlato.pack.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the scannerView id to slot 4 of the bindings array, so mapBindings can place that
        // view by id; the other slots are filled from the views' tags.
        sViewsWithIds.put(R.id.scannerView, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    private final OnClickListener mCallback7;
    private final OnClickListener mCallback8;
    private final OnClickListener mCallback6;

    public ActivityScannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array, which the private constructor indexes from 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityScannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.evlato.pack.ui.view.CustomScannerView) bindings[4]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.flashStatusIv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so that later bind calls on the same view can
        // return it.
        setRootTag(root);
        // listeners
        mCallback7 = new com.evlato.pack.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.evlato.pack.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.evlato.pack.generated.callback.OnClickListener(this, 1);
        // Sets the listener bit so that the first executeBindings attaches all three callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since only bit 0x2 drives any view work; the
                // activity bit 0x1 changes nothing in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only variable id 2 is handled; any other id returns false, so the caller knows the
        // variable was not consumed.
        if (2 == variableId) {
            setActivity((com.evlato.pack.ui.activity.ScannerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.evlato.pack.ui.activity.ScannerActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 2, the same id that setVariable routes to setActivity.
        notifyPropertyChanged(2);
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
            // The flags are read and cleared together under the lock, so a setter that runs during
            // this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity
        com.evlato.pack.ui.activity.ScannerActivity activity = mActivity;
        // Example: after construction dirtyFlags is 0x2, so the listeners attach; after
        // setActivity alone it is 0x1, 0x1 & 0x2 is 0, and no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {
            // listener attachments
            this.flashStatusIv.setOnClickListener(mCallback8);
            this.mboundView1.setOnClickListener(mCallback6);
            this.mboundView2.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.evlato.pack.ui.activity.ScannerActivity activity = mActivity;



        // Each case checks for a null activity, so a click before setActivity, or after it is set
        // to null, does nothing.
        switch(sourceId) {
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null
                if (activityJavaLangObjectNull) {


                    activity.openAlbum();
                }
                break;
            }
            case 3: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null
                if (activityJavaLangObjectNull) {


                    activity.toggleFlash();
                }
                break;
            }
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null
                if (activityJavaLangObjectNull) {


                    activity.onBackPressed();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
