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

/**
 * Binding for the item_track_info_qa row, whose only view with an id is qaRv. It has no
 * variables; the adapter sets the list's adapter and layout manager.
 */
public abstract class ItemTrackInfoQaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView qaRv;

  protected ItemTrackInfoQaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView qaRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qaRv = qaRv;
  }

  @NonNull
  public static ItemTrackInfoQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemTrackInfoQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrackInfoQaBinding>inflateInternal(inflater, R.layout.item_track_info_qa, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrackInfoQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemTrackInfoQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTrackInfoQaBinding>inflateInternal(inflater, R.layout.item_track_info_qa, null, false, component);
  }

  public static ItemTrackInfoQaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @Deprecated
  public static ItemTrackInfoQaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTrackInfoQaBinding)bind(component, view, R.layout.item_track_info_qa);
  }
}
