/*
 * Abstract binding for the shipment section title layout: it holds a bindable title string that a
 * subclass writes into the view. Static inflate and bind factories create the binding for
 * R.layout.item_shipment_title or attach one to an existing view.
 */
package com.evlato.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;

public abstract class ItemShipmentTitleBinding extends ViewDataBinding {
  /**
   * Written only through setTitle; null until a title has been set.
   */
  @Bindable
  protected String mTitle;

  protected ItemShipmentTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the last value stored by setTitle, whether or not it has reached the view yet.
    return mTitle;
  }

  @NonNull
  public static ItemShipmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Convenience overload that passes the default binding component.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShipmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to root; otherwise root, if given,
    // only supplies the layout parameters.
    return ViewDataBinding.<ItemShipmentTitleBinding>inflateInternal(inflater, R.layout.item_shipment_title, root, attachToParent, component);
  }

  @NonNull
  public static ItemShipmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShipmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view somewhere
    // itself.
    return ViewDataBinding.<ItemShipmentTitleBinding>inflateInternal(inflater, R.layout.item_shipment_title, null, false, component);
  }

  public static ItemShipmentTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShipmentTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_shipment_title.
    return (ItemShipmentTitleBinding)bind(component, view, R.layout.item_shipment_title);
  }
}
