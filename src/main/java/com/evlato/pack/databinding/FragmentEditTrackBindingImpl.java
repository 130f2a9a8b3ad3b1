/*
 * Binds the edit-track screen's views to an EditTrackModel and a FragmentActivity. Setters and
 * LiveData observers only set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits, reads only the model values whose bits are
 * set, and writes them to the views. Seven LiveData slots (courier name, courier photo, number,
 * continue-enable, show-confirm, remarks, track-enable) report changes through onFieldChange. Two
 * text-change adapters send edits in the remarks and track-number fields back to the model, and a
 * click on the first image view calls the activity's back press.
 */
package com.evlato.pack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evlato.pack.R;

/**
 * Implements the click-listener callback interface so the single back-image callback, created with
 * source id 1, calls back into _internalCallbackOnClick here.
 */
public class FragmentEditTrackBindingImpl extends FragmentEditTrackBinding implements com.evlato.pack.generated.callback.OnClickListener.Listener{

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of eight views that have no binding expressions to slots 10 to 17, after the
     * ten bound views in slots 0 to 9, which gives the 18 slots passed to mapBindings.
     */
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
    /**
     * Image whose click listener, mCallback2, leads to the activity's back press.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Courier photo image, filled through bindCircleImageForUrl from the courierPhoto value.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // listeners
    private OnTextChangedImpl remarksChangedListener;
    /**
     * Both text-change listener objects are created on first use in executeBindings and then
     * reused, being re-pointed at each new model.
     */
    private OnTextChangedImpl1 trackNumberChangedListener;

    // item status array size is 7
    private long mDirtyFlags = -1L;

    /**
     * Collects the 18 views into an array (tagged bound views plus the id-mapped ones) and hands
     * them to the private constructor.
     */
    public FragmentEditTrackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentEditTrackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable slots, matching the LiveData slots 0 to 6 that
        // onFieldChange dispatches on; the remaining arguments are the views the base class
        // exposes as fields, taken from their array slots.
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
        // Clears the layout tag each bound view carried, since mapping has already placed the view
        // in the array.
        this.continueTv.setTag(null);
        this.courierGroup.setTag(null);
        this.courierNameEt.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.remarksEt.setTag(null);
        this.saveTv.setTag(null);
        this.trackNumberEt.setTag(null);
        this.trackNumberGroup.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.evlato.pack.generated.callback.OnClickListener(this, 1);
        // Sets only the full-invalidate bit; every block in executeBindings tests 0x200, so the
        // first pass reads every value and writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing drops any finer bits, because a full pass covers them all.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting for executeBindings; this binding has no child bindings
     * to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 5 goes to setEditTrackModel and id 2 to setActivity; any other id returns false
     * so the caller knows this layout has no such variable, and a wrong object type for a known id
     * fails with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setEditTrackModel((com.evlato.pack.viewmodel.model.EditTrackModel) variable);
        }
        else if (2 == variableId) {
            setActivity((androidx.fragment.app.FragmentActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is part of every model-dependent mask in executeBindings, so a new model causes
     * each LiveData to be re-read from it and its slot to be re-registered, and both text
     * listeners to be re-pointed.
     */
    public void setEditTrackModel(@Nullable com.evlato.pack.viewmodel.model.EditTrackModel EditTrackModel) {
        this.mEditTrackModel = EditTrackModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x100 appears in no mask in executeBindings, so no view is rewritten; mActivity is read
     * only when the back image is clicked.
     */
    public void setActivity(@Nullable androidx.fragment.app.FragmentActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 courier name, 1 courier
     * photo, 2 number, 3 continue-enable, 4 show-confirm, 5 remarks, 6 track-enable. Each handler
     * sets one bit from 0x1 to 0x40, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditTrackModelCourierName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEditTrackModelCourierPhoto((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeEditTrackModelNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeEditTrackModelContinueEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeEditTrackModelShowConfirm((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeEditTrackModelRemarks((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeEditTrackModelTrackEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData's value, counts; any other id returns false and
     * leaves the flags untouched. The handlers below follow the same rule.
     */
    private boolean onChangeEditTrackModelCourierName(androidx.lifecycle.MutableLiveData<java.lang.String> EditTrackModelCourierName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditTrackModelCourierPhoto(androidx.lifecycle.MutableLiveData<java.lang.String> EditTrackModelCourierPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditTrackModelNumber(androidx.lifecycle.MutableLiveData<java.lang.String> EditTrackModelNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditTrackModelContinueEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EditTrackModelContinueEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditTrackModelShowConfirm(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EditTrackModelShowConfirm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditTrackModelRemarks(androidx.lifecycle.MutableLiveData<java.lang.String> EditTrackModelRemarks, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditTrackModelTrackEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EditTrackModelTrackEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: first it reads model values for each dirty group and refreshes that
     * group's LiveData registration, then it writes views under the same masks. Each mask combines
     * the group's own bit with 0x80 (model replaced) and 0x200 (full invalidate).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change that arrives during this pass
        // sets a fresh bit and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxEditTrackModelContinueEnableGet = false;
        java.lang.Boolean editTrackModelContinueEnableGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmGet = false;
        java.lang.Boolean editTrackModelShowConfirmGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEditTrackModelTrackEnableGet = false;
        java.lang.Boolean editTrackModelTrackEnableGetValue = null;
        com.evlato.pack.viewmodel.model.EditTrackModel editTrackModel = mEditTrackModel;
        androidx.fragment.app.FragmentActivity activity = mActivity;
        androidx.lifecycle.MutableLiveData<java.lang.String> editTrackModelCourierName = null;
        java.lang.String courierNameEtAndroidTextStringEditTrackModelCourierNameValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> editTrackModelContinueEnable = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> editTrackModelCourierPhoto = null;
        java.lang.String mboundView7HttpsEditTrackModelCourierPhotoValue = null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged editTrackModelOnRemarksChanged = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> editTrackModelRemarks = null;
        java.lang.String editTrackModelRemarksGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> editTrackModelNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> editTrackModelShowConfirm = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> editTrackModelTrackEnable = null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged editTrackModelOnTrackNumberChanged = null;
        int androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmViewVISIBLEViewGONE = 0;
        java.lang.String trackNumberEtAndroidTextStringEditTrackModelNumberValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmNotTrackNumberEtAndroidEnabled = false;
        int androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmViewGONEViewVISIBLE = 0;

        // 0x281 = 0x200 | 0x80 | 0x1, so this block runs on a full pass, after a new model, or
        // after a courier-name change; with a null model the name stays null and null is passed to
        // the text adapter.
        if ((dirtyFlags & 0x281L) != 0) {



                if (editTrackModel != null) {
                    // read editTrackModel.courierName
                    editTrackModelCourierName = editTrackModel.getCourierName();
                }
                // Points slot 0 at the current courierName LiveData, replacing any earlier one, so
                // its later changes come back as local field 0; passing null drops the
                // observation.
                updateLiveDataRegistration(0, editTrackModelCourierName);


                if (editTrackModelCourierName != null) {
                    // read editTrackModel.courierName.getValue()
                    courierNameEtAndroidTextStringEditTrackModelCourierNameValue = editTrackModelCourierName.getValue();
                }
        }
        // Courier photo group (bit 0x2); the image adapter receives the stored value with "https:"
        // placed in front of it.
        if ((dirtyFlags & 0x282L) != 0) {



                if (editTrackModel != null) {
                    // read editTrackModel.courierPhoto
                    editTrackModelCourierPhoto = editTrackModel.getCourierPhoto();
                }
                updateLiveDataRegistration(1, editTrackModelCourierPhoto);


                if (editTrackModelCourierPhoto != null) {
                    // read editTrackModel.courierPhoto.getValue()
                    mboundView7HttpsEditTrackModelCourierPhotoValue = editTrackModelCourierPhoto.getValue();
                }


                // read ("https:") + (editTrackModel.courierPhoto.getValue())
                mboundView7HttpsEditTrackModelCourierPhotoValue = ("https:") + (mboundView7HttpsEditTrackModelCourierPhotoValue);
        }
        // 0x280 holds no LiveData bit, because the text-change adapters depend only on which model
        // is set. With a null model both adapter references stay null.
        if ((dirtyFlags & 0x280L) != 0) {



                if (editTrackModel != null) {
                    // read editTrackModel::onRemarksChanged
                    editTrackModelOnRemarksChanged = (((remarksChangedListener == null) ? (remarksChangedListener = new OnTextChangedImpl()) : remarksChangedListener).setValue(editTrackModel));
                    // read editTrackModel::onTrackNumberChanged
                    editTrackModelOnTrackNumberChanged = (((trackNumberChangedListener == null) ? (trackNumberChangedListener = new OnTextChangedImpl1()) : trackNumberChangedListener).setValue(editTrackModel));
                }
        }
        // Track-number text group (bit 0x4, slot 2), read the same way as the courier name.
        if ((dirtyFlags & 0x284L) != 0) {



                if (editTrackModel != null) {
                    // read editTrackModel.number
                    editTrackModelNumber = editTrackModel.getNumber();
                }
                updateLiveDataRegistration(2, editTrackModelNumber);


                if (editTrackModelNumber != null) {
                    // read editTrackModel.number.getValue()
                    trackNumberEtAndroidTextStringEditTrackModelNumberValue = editTrackModelNumber.getValue();
                }
        }
        // safeUnbox turns a null Boolean, from a missing model or an unset LiveData, into false,
        // so the continue button is then disabled.
        if ((dirtyFlags & 0x288L) != 0) {



                if (editTrackModel != null) {
                    // read editTrackModel.continueEnable
                    editTrackModelContinueEnable = editTrackModel.getContinueEnable();
                }
                updateLiveDataRegistration(3, editTrackModelContinueEnable);


                if (editTrackModelContinueEnable != null) {
                    // read editTrackModel.continueEnable.getValue()
                    editTrackModelContinueEnableGetValue = editTrackModelContinueEnable.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(editTrackModel.continueEnable.getValue())
                androidxDatabindingViewDataBindingSafeUnboxEditTrackModelContinueEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(editTrackModelContinueEnableGetValue);
        }
        // One show-confirm value drives four views: true shows courierGroup, hides
        // trackNumberGroup and makes the track-number field disabled and unclickable, while false
        // does the reverse. A null value unboxes to false, so the track-number entry then stays
        // visible and editable.
        if ((dirtyFlags & 0x290L) != 0) {



                if (editTrackModel != null) {
                    // read editTrackModel.showConfirm
                    editTrackModelShowConfirm = editTrackModel.getShowConfirm();
                }
                updateLiveDataRegistration(4, editTrackModelShowConfirm);


                if (editTrackModelShowConfirm != null) {
                    // read editTrackModel.showConfirm.getValue()
                    editTrackModelShowConfirmGetValue = editTrackModelShowConfirm.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(editTrackModel.showConfirm.getValue())
                androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmGet = androidx.databinding.ViewDataBinding.safeUnbox(editTrackModelShowConfirmGetValue);
            if((dirtyFlags & 0x290L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmGet) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(editTrackModel.showConfirm.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(editTrackModel.showConfirm.getValue()) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read !androidx.databinding.ViewDataBinding.safeUnbox(editTrackModel.showConfirm.getValue())
                androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmNotTrackNumberEtAndroidEnabled = !androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmGet;
        }
        if ((dirtyFlags & 0x2a0L) != 0) {



                if (editTrackModel != null) {
                    // read editTrackModel.remarks
                    editTrackModelRemarks = editTrackModel.getRemarks();
                }
                updateLiveDataRegistration(5, editTrackModelRemarks);


                if (editTrackModelRemarks != null) {
                    // read editTrackModel.remarks.getValue()
                    editTrackModelRemarksGet = editTrackModelRemarks.getValue();
                }
        }
        // Track-enable group (bit 0x40): a null or false value disables the save button.
        if ((dirtyFlags & 0x2c0L) != 0) {



                if (editTrackModel != null) {
                    // read editTrackModel.trackEnable
                    editTrackModelTrackEnable = editTrackModel.getTrackEnable();
                }
                updateLiveDataRegistration(6, editTrackModelTrackEnable);


                if (editTrackModelTrackEnable != null) {
                    // read editTrackModel.trackEnable.getValue()
                    editTrackModelTrackEnableGetValue = editTrackModelTrackEnable.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(editTrackModel.trackEnable.getValue())
                androidxDatabindingViewDataBindingSafeUnboxEditTrackModelTrackEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(editTrackModelTrackEnableGetValue);
        }
        // Views are written only under the same masks used to read their values, so the default
        // values of the locals for clean groups are never applied.
        if ((dirtyFlags & 0x288L) != 0) {

            this.continueTv.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEditTrackModelContinueEnableGet);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            this.courierGroup.setVisibility(androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmViewVISIBLEViewGONE);
            this.trackNumberEt.setClickable(androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmNotTrackNumberEtAndroidEnabled);
            this.trackNumberEt.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmNotTrackNumberEtAndroidEnabled);
            this.trackNumberGroup.setVisibility(androidxDatabindingViewDataBindingSafeUnboxEditTrackModelShowConfirmViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courierNameEt, courierNameEtAndroidTextStringEditTrackModelCourierNameValue);
        }
        // The click listener never changes, so it is attached only on a full pass, which the
        // constructor's invalidateAll sets.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            com.evlato.pack.utils.BindingAdapterKtKt.bindCircleImageForUrl(this.mboundView7, mboundView7HttpsEditTrackModelCourierPhotoValue);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarksEt, editTrackModelRemarksGet);
        }
        // Each setTextWatcher call replaces the watcher set earlier on that field; only the
        // on-change step is supplied, and it is null when no model is set.
        if ((dirtyFlags & 0x280L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarksEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)editTrackModelOnRemarksChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.trackNumberEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)editTrackModelOnTrackNumberChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            this.saveTv.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEditTrackModelTrackEnableGet);
        }
        // The track-number text is written with the same text adapter as the courier name and
        // remarks fields.
        if ((dirtyFlags & 0x284L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackNumberEt, trackNumberEtAndroidTextStringEditTrackModelNumberValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        androidx.fragment.app.FragmentActivity activity = mActivity;


        // sourceId is not checked because only one callback, id 1, exists. The activity is read at
        // click time, so a later setActivity takes effect without a rebind, and a null activity
        // makes the click do nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.onBackPressed();
        }
    }
    /**
     * Forwards each text change in the track-number field to the model's onTrackNumberChanged with
     * the same four arguments.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.evlato.pack.viewmodel.model.EditTrackModel value;
        /**
         * Returning null for a null model lets the caller install no listener; executeBindings
         * calls this only with a non-null model, so value is set whenever onTextChanged can run.
         */
        public OnTextChangedImpl1 setValue(com.evlato.pack.viewmodel.model.EditTrackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            this.value.onTrackNumberChanged(s, start, before, count);
        }
    }
    /**
     * Same adapter for the remarks field, forwarding to the model's onRemarksChanged.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.evlato.pack.viewmodel.model.EditTrackModel value;
        public OnTextChangedImpl setValue(com.evlato.pack.viewmodel.model.EditTrackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            this.value.onRemarksChanged(s, start, before, count);
        }
    }
}
