package com.evlato.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;

/**
 * Binding for the item_shipment_ad row. adRootView is the container the native ad is loaded
 * into; it stays GONE until an ad shows. No variables.
 */
public abstract class ItemShipmentAdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adRootView;

  protected ItemShipmentAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adRootView = adRootView;
  }

  @NonNull
  public static ItemShipmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemShipmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShipmentAdBinding>inflateInternal(inflater, R.layout.item_shipment_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShipmentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemShipmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShipmentAdBinding>inflateInternal(inflater, R.layout.item_shipment_ad, null, false, component);
  }

  public static ItemShipmentAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @Deprecated
  public static ItemShipmentAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShipmentAdBinding)bind(component, view, R.layout.item_shipment_ad);
  }
}
