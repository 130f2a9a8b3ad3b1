/*
 * Declares the binding for the courier selection layout. Its list, search field and side bar are
 * exposed as public final fields, and it holds two bindable variables, a CourierModel and an
 * Activity, whose setters subclasses implement. The static inflate and bind overloads all resolve
 * through ViewDataBinding using R.layout.activity_select_courier. They use either an explicit
 * component or DataBindingUtil's default one.
 */
package com.evlato.pack.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlato.pack.R;
import com.evlato.pack.ui.view.WaveSideBar;
import com.evlato.pack.viewmodel.model.CourierModel;

public abstract class ActivitySelectCourierBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView courierRv;

  @NonNull
  public final AppCompatEditText searchEt;

  @NonNull
  public final WaveSideBar sideBar;

  /**
   * Receives search text changes; while it is null, the search field gets no text listener.
   */
  @Bindable
  protected CourierModel mCourierModel;

  /**
   * Target of the back click. A plain Activity is enough because only onBackPressed is called on
   * it.
   */
  @Bindable
  protected Activity mActivity;

  protected ActivitySelectCourierBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView courierRv, AppCompatEditText searchEt, WaveSideBar sideBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courierRv = courierRv;
    this.searchEt = searchEt;
    this.sideBar = sideBar;
  }

  public abstract void setCourierModel(@Nullable CourierModel courierModel);

  @Nullable
  public CourierModel getCourierModel() {
    return mCourierModel;
  }

  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivitySelectCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectCourierBinding>inflateInternal(inflater, R.layout.activity_select_courier, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is inflated detached and no parent
    // layout params are applied.
    return ViewDataBinding.<ActivitySelectCourierBinding>inflateInternal(inflater, R.layout.activity_select_courier, null, false, component);
  }

  public static ActivitySelectCourierBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectCourierBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is found by this layout id and cast; view must be the root of an
    // activity_select_courier layout.
    return (ActivitySelectCourierBinding)bind(component, view, R.layout.activity_select_courier);
  }
}
