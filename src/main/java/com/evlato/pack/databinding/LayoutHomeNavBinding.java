/*
 * Holds the three entry rows of the home navigation layout and offers static factories that
 * inflate or bind R.layout.layout_home_nav. The layout declares no model variable, so a binding
 * only exposes navAbout, navFeedback and navSetting for callers to use directly.
 */
package com.evlato.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;

public abstract class LayoutHomeNavBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout navAbout;

  @NonNull
  public final LinearLayout navFeedback;

  @NonNull
  public final LinearLayout navSetting;

  /**
   * The subclass supplies the three rows after finding them in the layout; _localFieldCount is
   * passed straight to ViewDataBinding.
   */
  protected LayoutHomeNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout navAbout, LinearLayout navFeedback, LinearLayout navSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navAbout = navAbout;
    this.navFeedback = navFeedback;
    this.navSetting = navSetting;
  }

  @NonNull
  public static LayoutHomeNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_home_nav into root, attaching it only when attachToRoot is true, and casts
    // the result to this type.
    return ViewDataBinding.<LayoutHomeNavBinding>inflateInternal(inflater, R.layout.layout_home_nav, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return unattached views, so the caller must add getRoot() to a
    // parent itself.
    return ViewDataBinding.<LayoutHomeNavBinding>inflateInternal(inflater, R.layout.layout_home_nav, null, false, component);
  }

  public static LayoutHomeNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeNavBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that is already inflated; the cast assumes the view came from
    // layout_home_nav.
    return (LayoutHomeNavBinding)bind(component, view, R.layout.layout_home_nav);
  }
}
