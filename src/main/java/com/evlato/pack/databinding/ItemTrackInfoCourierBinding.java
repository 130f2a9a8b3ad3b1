/*
 * Declares the typed binding for the courier row of the track info screen. It holds seven public
 * view references and two bindable model slots, one for a shipment and one for a courier. Callers
 * get an instance through inflate, which creates the item_track_info_courier layout and its
 * binding together, or through bind, which wraps a view already inflated from that layout. The
 * concrete subclass fills the view fields and implements the two setters, which schedule a rebind
 * instead of updating views at once.
 */
package com.evlato.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;
import com.evlato.pack.db.data.Courier;
import com.evlato.pack.db.data.Shipment;

public abstract class ItemTrackInfoCourierBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final LinearLayout courierInfoLayout;

  @NonNull
  public final TextView courierNameTv;

  @NonNull
  public final ImageView courierPhotoIv;

  @NonNull
  public final View dotLine;

  @NonNull
  public final View tempView;

  @NonNull
  public final TextView trackNumberTv;

  /**
   * Last shipment handed to setShipment, read by the subclass during a binding pass; null until
   * set.
   */
  @Bindable
  protected Shipment mShipment;

  /**
   * Last courier handed to setCourier; it decides which contact rows show and is read again when a
   * contact row is clicked.
   */
  @Bindable
  protected Courier mCourier;

  protected ItemTrackInfoCourierBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, LinearLayout courierInfoLayout, TextView courierNameTv,
      ImageView courierPhotoIv, View dotLine, View tempView, TextView trackNumberTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.courierInfoLayout = courierInfoLayout;
    this.courierNameTv = courierNameTv;
    this.courierPhotoIv = courierPhotoIv;
    this.dotLine = dotLine;
    this.tempView = tempView;
    this.trackNumberTv = trackNumberTv;
  }

  /**
   * Implementations store the value and request a rebind, so the views change on the next binding
   * pass; executePendingBindings forces that pass at once.
   */
  public abstract void setShipment(@Nullable Shipment shipment);

  @Nullable
  public Shipment getShipment() {
    return mShipment;
  }

  public abstract void setCourier(@Nullable Courier courier);

  @Nullable
  public Courier getCourier() {
    return mCourier;
  }

  @NonNull
  public static ItemTrackInfoCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is false, root only supplies layout
    // params and the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackInfoCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrackInfoCourierBinding>inflateInternal(inflater, R.layout.item_track_info_courier, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrackInfoCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackInfoCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root view gets no layout params until it is added to a container.
    return ViewDataBinding.<ItemTrackInfoCourierBinding>inflateInternal(inflater, R.layout.item_track_info_courier, null, false, component);
  }

  public static ItemTrackInfoCourierBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrackInfoCourierBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_track_info_courier layout, or the lookup cannot produce
    // this binding type.
    return (ItemTrackInfoCourierBinding)bind(component, view, R.layout.item_track_info_courier);
  }
}
