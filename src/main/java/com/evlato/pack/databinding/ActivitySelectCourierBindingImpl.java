/*
 * Implements the courier selection binding. The constructor maps five views, clears their tags and
 * creates one back-click callback, and then invalidateAll schedules the first pass.
 * executeBindings works from three dirty bits. The model bit 0x1 and the initial bit 0x4 together
 * decide whether the search field's text watcher is rebuilt, while 0x4 alone attaches the click
 * listener. The activity bit 0x2 drives no view work, because the back click reads mActivity when
 * it happens. OnTextChangedImpl forwards search edits to CourierModel.onSearchChanged and is
 * reused across passes.
 */
package com.evlato.pack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;
import com.evlato.pack.generated.callback.OnClickListener;

public class ActivitySelectCourierBindingImpl extends ActivitySelectCourierBinding implements com.evlato.pack.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // courierRv and sideBar are found by id in slots 3 and 4; the root, the back image and the
        // search field fill slots 0 to 2 from their tags.
        sViewsWithIds.put(R.id.courierRv, 3);
        sViewsWithIds.put(R.id.sideBar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private final OnClickListener mCallback1;
    /**
     * Cached across passes, so setting a new model points the same wrapper at it instead of
     * allocating another one.
     */
    private OnTextChangedImpl mCourierModelOnSearchChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    public ActivitySelectCourierBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCourierBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // searchEt comes from slot 2 although it is the second constructor argument; the arguments
        // follow field order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.evlato.pack.ui.view.WaveSideBar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.searchEt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evlato.pack.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which alone passes both the 0x4 and the 0x5 tests, so the
                // first pass does all of its work.
                mDirtyFlags = 0x4L;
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
        // Id 9 routes to the courier model and id 2 to the activity; other ids return false.
        if (9 == variableId) {
            setCourierModel((com.evlato.pack.viewmodel.model.CourierModel) variable);
        }
        else if (2 == variableId) {
            setActivity((android.app.Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCourierModel(@Nullable com.evlato.pack.viewmodel.model.CourierModel CourierModel) {
        this.mCourierModel = CourierModel;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings rebuild the search watcher.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setActivity(@Nullable android.app.Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 requests a rebind but causes no view change, since the click reads mActivity
            // directly.
            mDirtyFlags |= 0x2L;
        }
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
            // Read and cleared in one locked step, so a setter called during this pass sets bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // courierModel
        com.evlato.pack.viewmodel.model.CourierModel courierModel = mCourierModel;
        // courierModel != null
        boolean courierModelJavaLangObjectNull = false;
        // activity
        android.app.Activity activity = mActivity;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged courierModelOnSearchChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;

        // 0x5 covers the model bit and the initial bit. Example: dirty 0x1 gives 0x1 & 0x5 = 1, so
        // the watcher is rebuilt; dirty 0x2 gives 0, so both this block and the click block are
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            // courierModel != null
            courierModelJavaLangObjectNull = (courierModel) != (null);
            if (courierModelJavaLangObjectNull) {



                // Creates the wrapper once and then points it at the current model; setValue
                // returns the wrapper for a non-null model and null otherwise.
                courierModelOnSearchChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mCourierModelOnSearchChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mCourierModelOnSearchChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mCourierModelOnSearchChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(courierModel));
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on the first pass or after invalidateAll, since no setter sets bit 0x4.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Installs a watcher that reports only onTextChanged and replaces any watcher from an
            // earlier pass; with a null model every callback is null and no new watcher is added.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)courierModelOnSearchChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        android.app.Activity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // activity != null
        activityJavaLangObjectNull = (activity) != (null);
        // activity != null
        if (activityJavaLangObjectNull) {


            // sourceId is not checked because mCallback1 is the only callback; a click while the
            // activity is null is ignored.
            activity.onBackPressed();
        }
    }
    // Listeners
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.evlato.pack.viewmodel.model.CourierModel value;
        public OnTextChangedImpl setValue(com.evlato.pack.viewmodel.model.CourierModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass no listener at all, rather than
            // one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3){
            // Passes the TextWatcher arguments through unchanged: the text, then start, before and
            // count.
            this.value.onSearchChanged(arg0, arg1, arg2, arg3); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): courierModel
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
