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
import com.evlato.pack.db.data.Courier;

/**
 * Binding for the item_courier row. It exposes the logo and name views, and has variables for the
 * courier and the row click listener.
 */
public abstract class ItemCourierBinding extends ViewDataBinding {
  @NonNull
  public final ImageView courierIv;

  @NonNull
  public final TextView courierNameTv;

  /**
   * Assign only through setCourier so the change is flagged and announced.
   */
  @Bindable
  protected Courier mCourier;

  /**
   * Assign only through setListener so the listener is applied on the next binding pass.
   */
  @Bindable
  protected View.OnClickListener mListener;

  protected ItemCourierBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView courierIv, TextView courierNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courierIv = courierIv;
    this.courierNameTv = courierNameTv;
  }

  public abstract void setCourier(@Nullable Courier courier);

  @Nullable
  public Courier getCourier() {
    return mCourier;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the row is added to root; list adapters normally pass false.
    return ViewDataBinding.<ItemCourierBinding>inflateInternal(inflater, R.layout.item_courier, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so parent layout params are not applied and nothing is attached.
    return ViewDataBinding.<ItemCourierBinding>inflateInternal(inflater, R.layout.item_courier, null, false, component);
  }

  public static ItemCourierBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @Deprecated
  public static ItemCourierBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_courier layout, or the cast fails.
    return (ItemCourierBinding)bind(component, view, R.layout.item_courier);
  }
}
