/*
 * Declares the typed binding for the fragment_home layout: a drawer layout at the root, the
 * bindings of two included layouts, and a bindable HomeModel whose setter is left to the subclass.
 * Every inflate and bind factory resolves to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_home. The shorter overloads supply DataBindingUtil's default component.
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
import androidx.drawerlayout.widget.DrawerLayout;

import com.evlato.pack.R;
import com.evlato.pack.viewmodel.model.HomeModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LayoutHomeBinding homeLayout;

  @NonNull
  public final LayoutHomeNavBinding navLayout;

  @Bindable
  protected HomeModel mHomeModel;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, LayoutHomeBinding homeLayout, LayoutHomeNavBinding navLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.homeLayout = homeLayout;
    // Marking each included binding as contained makes its rebind requests run through this
    // binding, so the parent and its children update in one pass.
    setContainedBinding(this.homeLayout);
    this.navLayout = navLayout;
    setContainedBinding(this.navLayout);
  }

  public abstract void setHomeModel(@Nullable HomeModel homeModel);

  @Nullable
  public HomeModel getHomeModel() {
    return mHomeModel;
  }

  /**
   * When attachToRoot is false the parent is used only for layout parameters, and the view is not
   * added to it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * Binds an existing view tree that was inflated from fragment_home, using the default component.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
