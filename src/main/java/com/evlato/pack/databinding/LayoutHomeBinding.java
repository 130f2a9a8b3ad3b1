/*
 * Holds typed references to the views of the home screen layout and to the HomeModel it displays,
 * and offers static factories that inflate or bind R.layout.layout_home. Every inflate overload
 * ends in ViewDataBinding.inflateInternal, and both bind overloads end in ViewDataBinding.bind, so
 * a concrete subclass supplies setHomeModel and the view updates. Callers first obtain an instance
 * through inflate or bind, then call setHomeModel; getHomeModel returns whatever was last stored,
 * or null before any model is set.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evlato.pack.R;
import com.evlato.pack.viewmodel.model.HomeModel;

public abstract class LayoutHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout anchorView;

  @NonNull
  public final RecyclerView dataRecycler;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final FloatingActionButton floatButton;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final View viewLine;

  /**
   * Written by the subclass's setHomeModel and read back by getHomeModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected HomeModel mHomeModel;

  /**
   * The subclass passes in each view it has already found in the inflated layout; _localFieldCount
   * is the number of observed fields the subclass tracks, handed straight to ViewDataBinding.
   */
  protected LayoutHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout anchorView, RecyclerView dataRecycler, Group emptyGroup,
      FloatingActionButton floatButton, ImageView ivEmpty, SmartRefreshLayout refreshLayout,
      CoordinatorLayout rootView, LinearLayout titleLayout, Toolbar toolBar, TextView tvEmpty,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.dataRecycler = dataRecycler;
    this.emptyGroup = emptyGroup;
    this.floatButton = floatButton;
    this.ivEmpty = ivEmpty;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.toolBar = toolBar;
    this.tvEmpty = tvEmpty;
    this.viewLine = viewLine;
  }

  /**
   * The subclass stores the model and schedules a rebind, so the title text follows the model's
   * app bar title.
   */
  public abstract void setHomeModel(@Nullable HomeModel homeModel);

  @Nullable
  public HomeModel getHomeModel() {
    return mHomeModel;
  }

  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Behaves like the four-argument overload with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_home into root, attaching it only when attachToRoot is true, and returns the
    // binding cast to this type.
    return ViewDataBinding.<LayoutHomeBinding>inflateInternal(inflater, R.layout.layout_home, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false create the views unattached, so the caller must add getRoot() to a
    // parent itself.
    return ViewDataBinding.<LayoutHomeBinding>inflateInternal(inflater, R.layout.layout_home, null, false, component);
  }

  public static LayoutHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that is already inflated; the cast assumes the view came from
    // layout_home.
    return (LayoutHomeBinding)bind(component, view, R.layout.layout_home);
  }
}
