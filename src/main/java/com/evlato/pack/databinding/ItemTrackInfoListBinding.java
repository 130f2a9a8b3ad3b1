/*
 * Declares the typed binding for the track info list layout, whose only exposed view is the
 * RecyclerView trackInfoRv. It offers the usual inflate and bind entry points and declares no
 * variables. Callers attach an adapter and layout manager to trackInfoRv themselves.
 */
package com.evlato.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlato.pack.R;

public abstract class ItemTrackInfoListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView trackInfoRv;

  protected ItemTrackInfoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView trackInfoRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trackInfoRv = trackInfoRv;
  }

  @NonNull
  public static ItemTrackInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; when attachToRoot is false, root only lends
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrackInfoListBinding>inflateInternal(inflater, R.layout.item_track_info_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrackInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds the returned root view to a container.
    return ViewDataBinding.<ItemTrackInfoListBinding>inflateInternal(inflater, R.layout.item_track_info_list, null, false, component);
  }

  public static ItemTrackInfoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrackInfoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_track_info_list for the lookup to yield this binding type.
    return (ItemTrackInfoListBinding)bind(component, view, R.layout.item_track_info_list);
  }
}
