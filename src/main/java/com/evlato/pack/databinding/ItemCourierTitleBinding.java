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

/**
 * Binding for the item_courier_title section header of the courier list ("Preferred couriers",
 * "Most common"). It holds the one bindable title that the Impl writes into its TextView.
 */
public abstract class ItemCourierTitleBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  protected ItemCourierTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemCourierTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemCourierTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourierTitleBinding>inflateInternal(inflater, R.layout.item_courier_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourierTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemCourierTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCourierTitleBinding>inflateInternal(inflater, R.layout.item_courier_title, null, false, component);
  }

  public static ItemCourierTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @Deprecated
  public static ItemCourierTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCourierTitleBinding)bind(component, view, R.layout.item_courier_title);
  }
}
