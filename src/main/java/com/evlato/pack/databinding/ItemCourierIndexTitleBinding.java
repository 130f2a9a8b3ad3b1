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
 * Binding for the item_courier_index_title layout. It exposes no views, only the title variable;
 * any view must be reached through getRoot().
 */
public abstract class ItemCourierIndexTitleBinding extends ViewDataBinding {
  /**
   * Assign only through setTitle so the subclass can flag and announce the change.
   */
  @Bindable
  protected String mTitle;

  protected ItemCourierIndexTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemCourierIndexTitleBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemCourierIndexTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root.
    return ViewDataBinding.<ItemCourierIndexTitleBinding>inflateInternal(inflater, R.layout.item_courier_index_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourierIndexTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemCourierIndexTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so parent layout params are not applied and nothing is attached.
    return ViewDataBinding.<ItemCourierIndexTitleBinding>inflateInternal(inflater, R.layout.item_courier_index_title, null, false, component);
  }

  public static ItemCourierIndexTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @Deprecated
  public static ItemCourierIndexTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_courier_index_title layout, or the cast fails.
    return (ItemCourierIndexTitleBinding)bind(component, view, R.layout.item_courier_index_title);
  }
}
