/*
 * Declares the typed binding for a text-only empty state in the track info list. It exposes
 * emptyText and the usual inflate and bind entry points. No variables are declared, so callers set
 * the text on emptyText themselves.
 */
package com.evlato.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;

public abstract class ItemTrackInfoEmptyTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  protected ItemTrackInfoEmptyTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
  }

  @NonNull
  public static ItemTrackInfoEmptyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; when attachToRoot is false, root only lends
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackInfoEmptyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrackInfoEmptyTextBinding>inflateInternal(inflater, R.layout.item_track_info_empty_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrackInfoEmptyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackInfoEmptyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no layout params until the caller adds it
    // to a container.
    return ViewDataBinding.<ItemTrackInfoEmptyTextBinding>inflateInternal(inflater, R.layout.item_track_info_empty_text, null, false, component);
  }

  public static ItemTrackInfoEmptyTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrackInfoEmptyTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_track_info_empty_text layout for the lookup to produce
    // this binding type.
    return (ItemTrackInfoEmptyTextBinding)bind(component, view, R.layout.item_track_info_empty_text);
  }
}
