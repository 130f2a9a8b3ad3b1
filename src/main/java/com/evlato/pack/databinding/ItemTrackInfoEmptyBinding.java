/*
 * Declares the typed binding for the empty-state layout of the track info list. It exposes the
 * layout's text and image views and the usual inflate and bind entry points. It has no bindable
 * variables, so callers put content into emptyText and emptyView directly.
 */
package com.evlato.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;

public abstract class ItemTrackInfoEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView emptyView;

  protected ItemTrackInfoEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, ImageView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.emptyView = emptyView;
  }

  @NonNull
  public static ItemTrackInfoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; when attachToRoot is false, root only lends
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackInfoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrackInfoEmptyBinding>inflateInternal(inflater, R.layout.item_track_info_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrackInfoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackInfoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container.
    return ViewDataBinding.<ItemTrackInfoEmptyBinding>inflateInternal(inflater, R.layout.item_track_info_empty, null, false, component);
  }

  public static ItemTrackInfoEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrackInfoEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_track_info_empty for the lookup to yield this binding type.
    return (ItemTrackInfoEmptyBinding)bind(component, view, R.layout.item_track_info_empty);
  }
}
