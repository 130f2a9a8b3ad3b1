package com.evlato.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evlato.pack.R;

/**
 * Binding for the fragment_track_info layout. It exposes the info list, refresh layout and
 * toolbar, and has one variable, the activity.
 */
public abstract class FragmentTrackInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView packageInfoRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Assign only through setActivity so the change is flagged and announced.
   */
  @Bindable
  protected FragmentActivity mActivity;

  protected FragmentTrackInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView packageInfoRv, SmartRefreshLayout refreshLayout, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.packageInfoRv = packageInfoRv;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
  }

  public abstract void setActivity(@Nullable FragmentActivity activity);

  @Nullable
  public FragmentActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static FragmentTrackInfoBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentTrackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentTrackInfoBinding>inflateInternal(inflater, R.layout.fragment_track_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static FragmentTrackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so parent layout params are not applied and nothing is attached.
    return ViewDataBinding.<FragmentTrackInfoBinding>inflateInternal(inflater, R.layout.fragment_track_info, null, false, component);
  }

  public static FragmentTrackInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @Deprecated
  public static FragmentTrackInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_track_info layout, or the cast fails.
    return (FragmentTrackInfoBinding)bind(component, view, R.layout.fragment_track_info);
  }
}
