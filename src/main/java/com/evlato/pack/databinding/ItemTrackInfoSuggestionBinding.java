package com.evlato.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlato.pack.R;

/**
 * Binding for the item_track_info_suggestion row: the list of suggested couriers (suggestRv)
 * and the "None of these" row (noneLayout). It has no variables; the adapter wires both.
 */
public abstract class ItemTrackInfoSuggestionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noneLayout;

  @NonNull
  public final RecyclerView suggestRv;

  protected ItemTrackInfoSuggestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout noneLayout, RecyclerView suggestRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noneLayout = noneLayout;
    this.suggestRv = suggestRv;
  }

  @NonNull
  public static ItemTrackInfoSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemTrackInfoSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrackInfoSuggestionBinding>inflateInternal(inflater, R.layout.item_track_info_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrackInfoSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemTrackInfoSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTrackInfoSuggestionBinding>inflateInternal(inflater, R.layout.item_track_info_suggestion, null, false, component);
  }

  public static ItemTrackInfoSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @Deprecated
  public static ItemTrackInfoSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTrackInfoSuggestionBinding)bind(component, view, R.layout.item_track_info_suggestion);
  }
}
