/*
 * Binds a Shipment and a click listener onto a list row made of a root ConstraintLayout, text
 * views and image views. Each setter stores its value, sets a dirty bit (listener 0x1, shipment
 * 0x2), notifies the property change and requests a rebind. executeBindings later takes and clears
 * the bits under the lock and writes only the views those bits affect. Bit 0x4 means "rebind
 * everything" and is set when the binding is built, so the first pass fills every view. Bits 0x8
 * to 0x400 only ever go into the local copy during a pass, to record which way each condition
 * went.
 */
package com.evlato.pack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlato.pack.R;

public class ItemShipmentBindingImpl extends ItemShipmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts, so mapBindings has nothing to resolve for includes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only this view is found by its id and stored in slot 7; no binding expression writes to
        // it.
        sViewsWithIds.put(R.id.trackNumberTv, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemShipmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 8 slots (indices 0 to 7), which must cover every index cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemShipmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which is why onFieldChange never has work
        // to do; each cast must match the view type at that slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the tags on the bound views once they have been mapped into slots.
        this.courierNameTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newAddView.setTag(null);
        this.statusIv.setTag(null);
        this.timeTv.setTag(null);
        this.trackInfoTv.setTag(null);
        this.unReadView.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, because the rebind it schedules writes to
        // those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than OR-ing it in; 0x4 hits both masks used in
                // executeBindings (0x4 & 0x6 = 0x4 and 0x4 & 0x5 = 0x4), so the shipment views and
                // the click listener are both rewritten.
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
        // variable ids: 4 = listener, 1 = shipment
        if (4 == variableId) {
            // A value of the wrong type makes the cast throw; an id not listed returns false so
            // the caller knows this layout has no such variable.
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (1 == variableId) {
            setShipment((com.evlato.pack.db.data.Shipment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 falls only in mask 0x5, so a new listener rebinds the click handler and
            // leaves the shipment views untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setShipment(@Nullable com.evlato.pack.db.data.Shipment Shipment) {
        this.mShipment = Shipment;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x6, so a new shipment rewrites every shipment-derived
            // view but not the click handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, changes inside the bound objects never trigger a
        // rebind; only the setters do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them in one locked step means a setter called during the
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what gets bound when shipment is null: the texts are null, the status
        // is 0, newAddView is GONE, and because null remarks count as empty, courierNameTv and
        // unReadView are VISIBLE.
        java.lang.String shipmentDisplayTime = null;
        int ViewsGONEViewsVISIBLE = 0;
        boolean shipmentIsNewAdd = false;
        java.lang.String shipmentCourierName = null;
        java.lang.String shipmentRemarks = null;
        java.lang.String shipmentDisplayTrackMsg = null;
        int shipmentTrackStatus = 0;
        int TextUtilsIsEmptyShipmentRemarksViewsVISIBLEViewsGONE = 0;
        android.view.View.OnClickListener listener = mListener;
        com.evlato.pack.db.data.Shipment shipment = mShipment;
        boolean shipmentIsRead = false;
        int shipmentIsReadViewsVISIBLEViewsGONE = 0;
        boolean TextUtilsIsEmptyShipmentRemarks = false;

        if ((dirtyFlags & 0x6L) != 0) {



                if (shipment != null) {
                    // read shipment.isNewAdd
                    shipmentIsNewAdd = shipment.isNewAdd();
                    // read shipment.displayTime
                    shipmentDisplayTime = shipment.getDisplayTime();
                    // read shipment.courierName
                    shipmentCourierName = shipment.getCourierName();
                    // read shipment.remarks
                    shipmentRemarks = shipment.getRemarks();
                    // read shipment.displayTrackMsg
                    shipmentDisplayTrackMsg = shipment.getDisplayTrackMsg();
                    // read shipment.trackStatus
                    shipmentTrackStatus = shipment.getTrackStatus();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(shipmentIsNewAdd) {
                        // Records the branch taken; 0x80 (not a new addition) is what later allows
                        // isRead to be read at all.
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read shipment.isNewAdd ? View.VISIBLE : View.GONE
                ViewsGONEViewsVISIBLE = ((shipmentIsNewAdd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read TextUtils.isEmpty(shipment.remarks)
                TextUtilsIsEmptyShipmentRemarks = android.text.TextUtils.isEmpty(shipmentRemarks);
            if((dirtyFlags & 0x6L) != 0) {
                if(TextUtilsIsEmptyShipmentRemarks) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read TextUtils.isEmpty(shipment.remarks) ? View.VISIBLE : View.GONE
                TextUtilsIsEmptyShipmentRemarksViewsVISIBLEViewsGONE = ((TextUtilsIsEmptyShipmentRemarks) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // isRead is only read when the shipment is not a new addition; for a new one, bit 0x100 is
        // set instead, the read is skipped and shipmentIsRead is then forced to true.
        if ((dirtyFlags & 0x80L) != 0) {



                if (shipment != null) {
                    // read shipment.isRead
                    shipmentIsRead = shipment.isRead();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // a newly added shipment counts as read
            if(shipmentIsNewAdd) {
                    shipmentIsRead = true;
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(shipmentIsRead) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read shipment.isRead ? View.GONE : View.VISIBLE
                shipmentIsReadViewsVISIBLEViewsGONE = ((shipmentIsRead) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Every shipment-derived view is written together whenever bit 0x2 or 0x4 is set, even
            // if only one field of the shipment changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courierNameTv, shipmentCourierName);
            // The courier name shows only when remarks are null or empty; any non-empty remark
            // hides it.
            this.courierNameTv.setVisibility(TextUtilsIsEmptyShipmentRemarksViewsVISIBLEViewsGONE);
            this.newAddView.setVisibility(ViewsGONEViewsVISIBLE);
            // The icon is picked by bindTrackStatusIcon from the status int, which is 0 when no
            // shipment is bound.
            com.evlato.pack.utils.BindingAdapterKtKt.bindTrackStatusIcon(this.statusIv, shipmentTrackStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, shipmentDisplayTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackInfoTv, shipmentDisplayTrackMsg);
            this.unReadView.setVisibility(shipmentIsReadViewsVISIBLEViewsGONE);
        }
        // Mask 0x5 matches a listener change or a full invalidation; a null listener is passed
        // straight to setOnClickListener.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(listener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
