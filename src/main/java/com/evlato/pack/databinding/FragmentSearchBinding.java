package com.evlato.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlato.pack.R;
import com.evlato.pack.viewmodel.model.SearchModel;

/**
 * Binding for the fragment_search layout. It exposes the search field and result list, and holds
 * the model and activity variables. The setters live in the generated subclass, which also
 * schedules the rebind.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RecyclerView searchRv;

  /**
   * Assign only through setModel; writing the field directly skips the dirty flag and no rebind
   * happens.
   */
  @Bindable
  protected SearchModel mModel;

  @Bindable
  protected FragmentActivity mActivity;

  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEt, RecyclerView searchRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEt = searchEt;
    this.searchRv = searchRv;
  }

  public abstract void setModel(@Nullable SearchModel model);

  @Nullable
  public SearchModel getModel() {
    return mModel;
  }

  public abstract void setActivity(@Nullable FragmentActivity activity);

  @Nullable
  public FragmentActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so parent layout params are not applied and the view is not
    // attached.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_search layout, or the cast fails.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
