package com.evlato.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;
import com.evlato.pack.db.data.Shipment;

/**
 * Binding for the item_shipment row of the home and search lists. The Impl binds the shipment's
 * status icon, courier, latest event and time, the NEW badge and the unread dot, and the row
 * click; trackNumberTv is left to the adapter, which highlights the search query in it.
 */
public abstract class ItemShipmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView courierNameTv;

  @NonNull
  public final ImageView newAddView;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView trackInfoTv;

  @NonNull
  public final TextView trackNumberTv;

  @NonNull
  public final ImageView unReadView;

  @Bindable
  protected View.OnClickListener mListener;

  @Bindable
  protected Shipment mShipment;

  protected ItemShipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView courierNameTv, ImageView newAddView, ImageView statusIv, TextView timeTv,
      TextView trackInfoTv, TextView trackNumberTv, ImageView unReadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courierNameTv = courierNameTv;
    this.newAddView = newAddView;
    this.statusIv = statusIv;
    this.timeTv = timeTv;
    this.trackInfoTv = trackInfoTv;
    this.trackNumberTv = trackNumberTv;
    this.unReadView = unReadView;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  public abstract void setShipment(@Nullable Shipment shipment);

  @Nullable
  public Shipment getShipment() {
    return mShipment;
  }

  @NonNull
  public static ItemShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShipmentBinding>inflateInternal(inflater, R.layout.item_shipment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShipmentBinding>inflateInternal(inflater, R.layout.item_shipment, null, false, component);
  }

  public static ItemShipmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @Deprecated
  public static ItemShipmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShipmentBinding)bind(component, view, R.layout.item_shipment);
  }
}
