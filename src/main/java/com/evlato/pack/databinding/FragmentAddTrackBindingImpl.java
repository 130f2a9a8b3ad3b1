/*
 * Binds the add-track screen's views to an AddTrackModel and a FragmentActivity. Setters and
 * LiveData change callbacks only set bits in a shared dirty mask and request a rebind.
 * executeBindings later takes and clears that mask under the object lock, reads just the LiveData
 * whose bits are set, re-registers observers on them, and pushes the values into views. Text edits
 * flow back to the model through two small listener classes. A tap on the back icon reaches
 * _internalCallbackOnClick, which reads the activity at click time.
 */
package com.evlato.pack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlato.pack.R;

public class FragmentAddTrackBindingImpl extends FragmentAddTrackBinding implements com.evlato.pack.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 10);
        sViewsWithIds.put(R.id.view_line, 11);
        sViewsWithIds.put(R.id.trackNumberTv, 12);
        sViewsWithIds.put(R.id.numberLayout, 13);
        sViewsWithIds.put(R.id.courierTv, 14);
        sViewsWithIds.put(R.id.courierLayout, 15);
        sViewsWithIds.put(R.id.remarkTv, 16);
        sViewsWithIds.put(R.id.remarkLayout, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView backIcon;
    @NonNull
    private final android.widget.ImageView courierPhotoView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    // text change handlers
    private com.evlato.pack.databinding.FragmentAddTrackBindingImpl.OnTextChangedImpl1 remarksChangedListener;
    private com.evlato.pack.databinding.FragmentAddTrackBindingImpl.OnTextChangedImpl trackNumberChangedListener;
    // State
    private long mDirtyFlags = -1L;

    public FragmentAddTrackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array: slots 0 to 17, matching the highest index 17 in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAddTrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed LiveData slots, 0 to 6, which are the same slots used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.evlato.pack.ui.view.DropDownEditText) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[11]
            );
        this.continueTv.setTag(null);
        this.courierGroup.setTag(null);
        this.courierNameEt.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backIcon = (android.widget.ImageView) bindings[1];
        this.backIcon.setTag(null);
        this.courierPhotoView = (android.widget.ImageView) bindings[7];
        this.courierPhotoView.setTag(null);
        this.remarksEt.setTag(null);
        this.saveTv.setTag(null);
        this.trackNumberEt.setTag(null);
        this.trackNumberGroup.setTag(null);
        // The tags on bound views are cleared after lookup, and the root is tagged so that this
        // binding can be found from the root view again.
        setRootTag(root);
        // listeners
        backClickListener = new com.evlato.pack.generated.callback.OnClickListener(this, 1);
        // Forces a first full pass so every view gets its initial value and the back listener is
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than ORs the mask: 0x200 is part of every mask that
                // executeBindings tests, so this one bit refreshes every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or LiveData change until executeBindings takes and clears
            // the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 7 and 2 match the ids used in notifyPropertyChanged below. Any other id returns
        // false, so the caller learns that this layout has no such variable.
        boolean variableSet = true;
        if (7 == variableId) {
            setAddTrackModel((com.evlato.pack.viewmodel.model.AddTrackModel) variable);
        }
        else if (2 == variableId) {
            setActivity((androidx.fragment.app.FragmentActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddTrackModel(@Nullable com.evlato.pack.viewmodel.model.AddTrackModel AddTrackModel) {
        // A new model sets 0x80, which is inside every model mask, so every LiveData is re-read
        // and re-registered and both text listeners are rebound to the new instance.
        this.mAddTrackModel = AddTrackModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable androidx.fragment.app.FragmentActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x100 is outside the 0x2ff gate in executeBindings, so no view is updated; the
            // click handler reads mActivity itself when the back icon is tapped.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Returning true is what
        // makes the base class schedule a rebind; an unknown slot returns false and changes
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeAddTrackModelNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAddTrackModelShowConfirm((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeAddTrackModelTrackEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeAddTrackModelRemarks((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeAddTrackModelCourierPhoto((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeAddTrackModelContinueEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeAddTrackModelCourierName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddTrackModelNumber(androidx.lifecycle.MutableLiveData<java.lang.String> AddTrackModelNumber, int fieldId) {
        // For LiveData only fieldId 0, a whole-value change, counts. Any other id returns false
        // and leaves the mask alone. The six methods below follow the same pattern with their own
        // bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddTrackModelShowConfirm(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AddTrackModelShowConfirm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddTrackModelTrackEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AddTrackModelTrackEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddTrackModelRemarks(androidx.lifecycle.MutableLiveData<java.lang.String> AddTrackModelRemarks, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddTrackModelCourierPhoto(androidx.lifecycle.MutableLiveData<java.lang.String> AddTrackModelCourierPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddTrackModelContinueEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AddTrackModelContinueEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddTrackModelCourierName(androidx.lifecycle.MutableLiveData<java.lang.String> AddTrackModelCourierName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addTrackModelNumberGetValue = null;
        boolean addTrackModelShowConfirmGetValue = false;
        boolean notAddTrackModelShowConfirmGetValue = false;
        com.evlato.pack.viewmodel.model.AddTrackModel addTrackModel = mAddTrackModel;
        java.lang.String addTrackModelRemarksGetValue = null;
        com.evlato.pack.databinding.FragmentAddTrackBindingImpl.OnTextChangedImpl1 addTrackModelAndroidxDatabindingViewsBindingTextViewBindingAdapterOnTextChanged = null;
        java.lang.String addTrackModelCourierNameGetValue = null;
        boolean addTrackModelTrackEnableGetValue = false;
        androidx.fragment.app.FragmentActivity activity = mActivity;
        com.evlato.pack.databinding.FragmentAddTrackBindingImpl.OnTextChangedImpl addTrackModelAndroidxDatabindingViewsBindingTextViewBindingAdapterOnTextChanged1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> addTrackModelShowConfirm = null;
        int addTrackModelShowConfirmInt8Int4Int8Int0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> addTrackModelNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> addTrackModelRemarks = null;
        int addTrackModelShowConfirmInt0Int8 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> addTrackModelCourierPhoto = null;
        java.lang.String addTrackModelCourierPhotoGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> addTrackModelTrackEnable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> addTrackModelContinueEnable = null;
        boolean addTrackModelContinueEnableGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> addTrackModelCourierName = null;

        // 0x2ff is every bit except 0x100. Example: a change in number alone gives mask 0x1; that
        // passes this gate and 0x281 but fails 0x280, so only the number is read and only
        // trackNumberEt gets new text.
        if ((dirtyFlags & 0x2ffL) != 0) {


            if ((dirtyFlags & 0x280L) != 0) {
                // The cached listener objects are reused and rebound to the current model. When
                // the model is null, both handler locals stay null and the text watchers are
                // installed without an onTextChanged callback.
                if(addTrackModel != null) {
                    // read addTrackModel::onTrackNumberChanged
                    if (trackNumberChangedListener == null) {
                        trackNumberChangedListener = new com.evlato.pack.databinding.FragmentAddTrackBindingImpl.OnTextChangedImpl();
                    }
                    addTrackModelAndroidxDatabindingViewsBindingTextViewBindingAdapterOnTextChanged1 = trackNumberChangedListener.setValue(addTrackModel);
                    // read addTrackModel::onRemarksChanged
                    if (remarksChangedListener == null) {
                        remarksChangedListener = new com.evlato.pack.databinding.FragmentAddTrackBindingImpl.OnTextChangedImpl1();
                    }
                    addTrackModelAndroidxDatabindingViewsBindingTextViewBindingAdapterOnTextChanged = remarksChangedListener.setValue(addTrackModel);
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {


                    // read addTrackModel.number
                    addTrackModelNumber = null;
                if (addTrackModel != null) {
                    addTrackModelNumber = addTrackModel.getNumber();
                }
                // Registering the newly read LiveData in slot 0 replaces whatever was observed
                // there before. A null model passes null and stops observing, so an old model's
                // LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, addTrackModelNumber);


                if (addTrackModelNumber != null) {
                    // read addTrackModel.number.getValue()
                    addTrackModelNumberGetValue = addTrackModelNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {


                    // read addTrackModel.showConfirm
                    addTrackModelShowConfirm = null;
                if (addTrackModel != null) {
                    addTrackModelShowConfirm = addTrackModel.getShowConfirm();
                }
                updateLiveDataRegistration(1, addTrackModelShowConfirm);


                if (addTrackModelShowConfirm != null) {
                    // read addTrackModel.showConfirm.getValue()
                    addTrackModelShowConfirmGetValue = androidx.databinding.ViewDataBinding.safeUnbox(addTrackModelShowConfirm.getValue());
                }


                if((dirtyFlags & 0x282L) != 0) {
                    if(addTrackModelShowConfirmGetValue) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read !addTrackModel.showConfirm.getValue()
                    notAddTrackModelShowConfirmGetValue = androidx.databinding.ViewDataBinding.safeUnbox(!addTrackModelShowConfirmGetValue);
                    // read addTrackModel.showConfirm.getValue() ? View.VISIBLE : View.GONE
                    addTrackModelShowConfirmInt8Int4Int8Int0 = ((addTrackModelShowConfirmGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read addTrackModel.showConfirm.getValue() ? View.GONE : View.VISIBLE
                    addTrackModelShowConfirmInt0Int8 = ((addTrackModelShowConfirmGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x284L) != 0) {


                    // read addTrackModel.trackEnable
                    addTrackModelTrackEnable = null;
                if (addTrackModel != null) {
                    addTrackModelTrackEnable = addTrackModel.getTrackEnable();
                }
                updateLiveDataRegistration(2, addTrackModelTrackEnable);


                if (addTrackModelTrackEnable != null) {
                    // read addTrackModel.trackEnable.getValue()
                    addTrackModelTrackEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(addTrackModelTrackEnable.getValue());
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {


                    // read addTrackModel.remarks
                    addTrackModelRemarks = null;
                if (addTrackModel != null) {
                    addTrackModelRemarks = addTrackModel.getRemarks();
                }
                updateLiveDataRegistration(3, addTrackModelRemarks);


                if (addTrackModelRemarks != null) {
                    // read addTrackModel.remarks.getValue()
                    addTrackModelRemarksGetValue = addTrackModelRemarks.getValue();
                }
            }
            if ((dirtyFlags & 0x290L) != 0) {


                    // read addTrackModel.courierPhoto
                    addTrackModelCourierPhoto = null;
                if (addTrackModel != null) {
                    addTrackModelCourierPhoto = addTrackModel.getCourierPhoto();
                }
                updateLiveDataRegistration(4, addTrackModelCourierPhoto);


                if (addTrackModelCourierPhoto != null) {
                    // read addTrackModel.courierPhoto.getValue()
                    addTrackModelCourierPhotoGetValue = addTrackModelCourierPhoto.getValue();
                }


                // read ("https:") + (addTrackModel.courierPhoto.getValue())
                addTrackModelCourierPhotoGetValue = ("https:") + (addTrackModelCourierPhotoGetValue);
            }
            if ((dirtyFlags & 0x2a0L) != 0) {


                    // read addTrackModel.continueEnable
                    addTrackModelContinueEnable = null;
                if (addTrackModel != null) {
                    addTrackModelContinueEnable = addTrackModel.getContinueEnable();
                }
                updateLiveDataRegistration(5, addTrackModelContinueEnable);


                if (addTrackModelContinueEnable != null) {
                    // read addTrackModel.continueEnable.getValue()
                    addTrackModelContinueEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(addTrackModelContinueEnable.getValue());
                }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {


                    // read addTrackModel.courierName
                    addTrackModelCourierName = null;
                if (addTrackModel != null) {
                    addTrackModelCourierName = addTrackModel.getCourierName();
                }
                updateLiveDataRegistration(6, addTrackModelCourierName);


                if (addTrackModelCourierName != null) {
                    // read addTrackModel.courierName.getValue()
                    addTrackModelCourierNameGetValue = addTrackModelCourierName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            // Each apply block repeats the gate of its read block, so a view is only touched when
            // its own bit, the model bit or the full-refresh bit is set.
            this.continueTv.setEnabled(addTrackModelContinueEnableGetValue);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            this.courierGroup.setVisibility(addTrackModelShowConfirmInt8Int4Int8Int0);
            this.trackNumberEt.setClickable(notAddTrackModelShowConfirmGetValue);
            this.trackNumberEt.setEnabled(notAddTrackModelShowConfirmGetValue);
            this.trackNumberGroup.setVisibility(addTrackModelShowConfirmInt0Int8);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courierNameEt, addTrackModelCourierNameGetValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The back listener never changes, so it is attached only on a full refresh (0x200).
            this.backIcon.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            com.evlato.pack.utils.BindingAdapterKtKt.bindCircleImageForUrl(this.courierPhotoView, addTrackModelCourierPhotoGetValue);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarksEt, addTrackModelRemarksGetValue);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // Only the on-change callback is installed; the before, after and inverse-binding
            // slots are null, so edits reach the model only through these listener objects.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarksEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, addTrackModelAndroidxDatabindingViewsBindingTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.trackNumberEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, addTrackModelAndroidxDatabindingViewsBindingTextViewBindingAdapterOnTextChanged1, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            this.saveTv.setEnabled(addTrackModelTrackEnableGetValue);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackNumberEt, addTrackModelNumberGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean activityJavaLangObjectNull = false;
        // The activity is read at click time; with no activity set, the tap does nothing.
        androidx.fragment.app.FragmentActivity activity = mActivity;



        // activity != null
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.onBackPressed();
        }
    }
    /**
     * Adapts a text-change callback to AddTrackModel.onTrackNumberChanged. executeBindings only
     * calls setValue with a non-null model, and a null argument would return null so that no
     * watcher is installed.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.evlato.pack.viewmodel.model.AddTrackModel value;
        public OnTextChangedImpl setValue(com.evlato.pack.viewmodel.model.AddTrackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3){
            this.value.onTrackNumberChanged(p0, p1, p2, p3);        }
    }
    /**
     * Same shape as OnTextChangedImpl, but it forwards edits to AddTrackModel.onRemarksChanged for
     * the remarks field.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.evlato.pack.viewmodel.model.AddTrackModel value;
        public OnTextChangedImpl1 setValue(com.evlato.pack.viewmodel.model.AddTrackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3){
            this.value.onRemarksChanged(p0, p1, p2, p3);        }
    }
}
