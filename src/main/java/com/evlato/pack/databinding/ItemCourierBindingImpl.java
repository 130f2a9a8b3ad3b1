/*
 * Binds a courier list row: the courier's picture value becomes an image address for the icon, and
 * a caller-supplied click listener is set on the row root. The bits 0x1 (courier set), 0x2
 * (listener set) and 0x4 (full invalidate) decide which of the two updates runs. Changing one
 * variable therefore does not redo the other.
 */
package com.evlato.pack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;

public class ItemCourierBindingImpl extends ItemCourierBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the name text view is found by id; slots 0 and 1 come from tagged views.
    sViewsWithIds.put(R.id.courierNameTv, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;
  public ItemCourierBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the size of the bindings array: root, icon and name.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemCourierBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.courierIv.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is in both masks 0x5 and 0x6, so a full invalidate redoes both the image and the
        // listener.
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
    // Any id other than the two handled here returns false.
    if (12 == variableId) {
      setCourier((com.evlato.pack.db.data.Courier) variable);
    }
    else if (4 == variableId) {
      setListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCourier(@Nullable com.evlato.pack.db.data.Courier Courier) {
    this.mCourier = Courier;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable android.view.View.OnClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String CourierPicture = null;
    com.evlato.pack.db.data.Courier Courier = mCourier;
    android.view.View.OnClickListener Listener = mListener;
    java.lang.String competeLangString = null;

    // Mask 0x5 means the courier changed or everything was invalidated; the picture value is then
    // prefixed with "https:", so a value starting with "//" becomes a full https address.
    if ((dirtyFlags & 0x5L) != 0) {
        if (Courier != null) {
          // read Courier.picture
          CourierPicture = Courier.getPicture();
        }


        // read ("https:") + (Courier.picture)
        competeLangString = ("https:") + (CourierPicture);
    }

    if ((dirtyFlags & 0x5L) != 0) {

      // Passes the built string and the icon view to the app's bindImageForUrl adapter.
      com.evlato.pack.utils.BindingAdapterKtKt.bindImageForUrl(this.courierIv, competeLangString);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Runs only when the listener changed or on a full invalidate, and a null listener clears
      // any earlier click handler on the row.
      this.rootLayout.setOnClickListener(Listener);
    }
  }
}
