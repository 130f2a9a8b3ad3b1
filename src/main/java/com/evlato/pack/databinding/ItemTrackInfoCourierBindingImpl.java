/*
 * Binds a shipment and a courier to the courier row. The shipment drives the courier name, the
 * track number or remarks, and the courier photo. The courier decides which contact rows show and
 * what their clicks do. Each setter ORs a dirty bit and requests a rebind; executeBindings later
 * takes and clears those bits under the lock and refreshes only the views tied to them. Bit 0x1
 * marks the shipment, 0x2 the courier and 0x4 a full refresh, and only 0x4 attaches the two click
 * listeners, whose clicks return through _internalCallbackOnClick by source id.
 */
package com.evlato.pack.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlato.pack.R;
import com.evlato.pack.generated.callback.OnClickListener;

public class ItemTrackInfoCourierBindingImpl extends ItemTrackInfoCourierBinding implements com.evlato.pack.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id and stored after the ten tagged views,
        // at indices 10 and 11 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_view, 10);
        sViewsWithIds.put(R.id.temp_view, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback10;

    public ItemTrackInfoCourierBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: indices 0 to 9 are tagged views of the layout, and 10 and 11 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemTrackInfoCourierBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the lookup tags that mapBindings used to find these views, now that each one is
        // held in a field.
        this.courierInfoLayout.setTag(null);
        this.courierNameTv.setTag(null);
        this.courierPhotoIv.setTag(null);
        this.dotLine.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.trackNumberTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 2);
        mCallback10 = new OnClickListener(this, 1);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by the single full-refresh bit before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 alone makes executeBindings treat both
                // variables as changed and also reattach the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even a lone 0x1 or 0x2 from a setter, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is the shipment and 12 the courier; any other id returns false so a caller
        // can tell the variable is not part of this layout. A value of the wrong type fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        // 1: shipment
        if (1 == variableId) {
            setShipment((com.evlato.pack.db.data.Shipment) variable);
        }
        // 12: courier
        else if (12 == variableId) {
            setCourier((com.evlato.pack.db.data.Courier) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShipment(@Nullable com.evlato.pack.db.data.Shipment Shipment) {
        this.mShipment = Shipment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the shipment property changed; the view update
        // itself waits for the scheduled rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setCourier(@Nullable com.evlato.pack.db.data.Courier Courier) {
        this.mCourier = Courier;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Same pattern as setShipment, with bit 0x2 and property id 12.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are watched and there is never a
        // field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock: a setter called while this pass runs sets fresh
            // bits and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shipmentCourierPhoto = null;
        java.lang.String shipmentTrackNumber = null;
        com.evlato.pack.db.data.Shipment shipment = mShipment;
        java.lang.String courierPhone = null;
        java.lang.String courierHomepage = null;
        java.lang.String shipmentRemarks = null;
        boolean homepageIsEmpty = false;
        com.evlato.pack.db.data.Courier courier = mCourier;
        java.lang.String courierNameColon = null;
        java.lang.String courierNameColonTrackNumber = null;
        boolean phoneIsEmpty = false;
        boolean remarksIsEmpty = false;
        java.lang.String shipmentCourierName = null;
        java.lang.String courierNameText = null;
        java.lang.String trackNumberText = null;
        int phoneVisibility = 0;
        int homepageVisibility = 0;
        int courierInfoVisibility = 0;

        // Mask 0x5 means the shipment bit or a full refresh. Photo and remarks are read only here;
        // with no shipment both stay null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (shipment != null) {
                    // read shipment.courierPhoto
                    shipmentCourierPhoto = shipment.getCourierPhoto();
                    // read shipment.remarks
                    shipmentRemarks = shipment.getRemarks();
                }

                // read ("https:") + (shipment.courierPhoto)
                shipmentCourierPhoto = "https:" + shipmentCourierPhoto;
                // read TextUtils.isEmpty(shipment.remarks)
                remarksIsEmpty = TextUtils.isEmpty(shipmentRemarks);
            // Records which remarks branch applies, 0x8 and 0x20 when remarks are present, 0x10
            // and 0x40 when empty, so later blocks test bits instead of recomputing.
            if((dirtyFlags & 0x5L) != 0) {
                if(remarksIsEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Mask 0x6 means the courier bit or a full refresh. A null courier leaves phone and
        // homepage null, which TextUtils.isEmpty counts as empty, so every contact row is hidden.
        if ((dirtyFlags & 0x6L) != 0) {
                if (courier != null) {
                    // read courier.phone
                    courierPhone = courier.getPhone();
                    // read courier.homepage
                    courierHomepage = courier.getHomepage();
                }

                // read TextUtils.isEmpty(courier.phone)
                phoneIsEmpty = TextUtils.isEmpty(courierPhone);
                // read TextUtils.isEmpty(courier.homepage)
                homepageIsEmpty = TextUtils.isEmpty(courierHomepage);
            if((dirtyFlags & 0x6L) != 0) {
                if(phoneIsEmpty) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(homepageIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read TextUtils.isEmpty(courier.phone) ? View.GONE : View.VISIBLE
                phoneVisibility = ((phoneIsEmpty) ? View.GONE :  View.VISIBLE);
                // read TextUtils.isEmpty(courier.homepage) ? View.GONE : View.VISIBLE
                homepageVisibility = ((homepageIsEmpty) ? View.GONE :  View.VISIBLE);
        }
        // 0x18 is set in either remarks branch, so the courier name is read on every shipment
        // pass, while the "name: " form is built only when remarks exist (0x8).
        if ((dirtyFlags & 0x18L) != 0) {
                if (shipment != null) {
                    // read shipment.courierName
                    shipmentCourierName = shipment.getCourierName();
                }
            if ((dirtyFlags & 0x8L) != 0) {
                // read (shipment.courierName) + (": ")
                courierNameColon = shipmentCourierName + ": ";
            }
        }
        // 0x48 also covers both branches, so the track number is always read; the combined text,
        // for name Post and number AB123 giving "Post: AB123", is built only when remarks exist.
        if ((dirtyFlags & 0x48L) != 0) {
                if (shipment != null) {
                    // read shipment.trackNumber
                    shipmentTrackNumber = shipment.getTrackNumber();
                }
            if ((dirtyFlags & 0x8L) != 0) {
                // read (shipment.courierName + ": ") + (shipment.trackNumber)
                courierNameColonTrackNumber = (courierNameColon) + (shipmentTrackNumber);
            }
        }
        // The info block and the dot line disappear only when phone and homepage are both empty;
        // one present contact keeps them visible.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if((phoneIsEmpty) && (homepageIsEmpty)) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read phone and homepage both empty ? View.GONE : View.VISIBLE
                courierInfoVisibility = (((phoneIsEmpty) && (homepageIsEmpty)) ? View.GONE :  View.VISIBLE);
        }
        // Example: remarks "Gift" put "Post: AB123" in the name view and "Gift" in the number
        // view, while empty remarks put "Post" and "AB123".
        if ((dirtyFlags & 0x5L) != 0) {
                // read remarks empty ? shipment.courierName : shipment.courierName + ": " + shipment.trackNumber
                courierNameText = (remarksIsEmpty) ? shipmentCourierName : courierNameColonTrackNumber;
                // read remarks empty ? shipment.trackNumber : shipment.remarks
                trackNumberText = (remarksIsEmpty) ? shipmentTrackNumber : shipmentRemarks;
        }
        // Courier-driven views are touched only when 0x2 or 0x4 is set, so a shipment-only change
        // leaves them as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            this.courierInfoLayout.setVisibility(courierInfoVisibility);
            this.dotLine.setVisibility(courierInfoVisibility);
            this.mboundView6.setVisibility(phoneVisibility);
            // The phone number is shown through the app's setUnderLineText adapter on the view
            // that also carries the dial listener.
            com.evlato.pack.utils.BindingAdapterKtKt.setUnderLineText(this.mboundView7, courierPhone);
            this.mboundView8.setVisibility(homepageVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courierNameTv, courierNameText);
            // The photo address is the shipment's courierPhoto with "https:" put in front, handed
            // to bindImageForUrl.
            com.evlato.pack.utils.BindingAdapterKtKt.bindImageForUrl(this.courierPhotoIv, shipmentCourierPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackNumberTv, trackNumberText);
        }
        // Listeners are attached only on a full refresh; they read mCourier at click time, so a
        // later setCourier needs no new listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView7.setOnClickListener(mCallback10);
            this.mboundView9.setOnClickListener(mCallback11);
        }
    }
    /**
     * Receives clicks from the OnClickListener instances built in the constructor, with the source
     * id each was given.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.evlato.pack.db.data.Courier courier = mCourier;
                // courier != null
                boolean courierJavaLangObjectNull = false;
                courierJavaLangObjectNull = (courier) != (null);
                if (courierJavaLangObjectNull) {
                    com.evlato.pack.utils.ToolsKt.callPhone(getRoot().getContext(), courier.getPhone());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.evlato.pack.db.data.Courier courier1 = mCourier;
                // courier != null
                boolean courierJavaLangObjectNull1 = false;
                courierJavaLangObjectNull1 = (courier1) != (null);
                if (courierJavaLangObjectNull1) {
                    // Opens the courier homepage through openUrl, using the root view's context.
                    com.evlato.pack.utils.ToolsKt.openUrl(getRoot().getContext(), courier1.getHomepage());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
