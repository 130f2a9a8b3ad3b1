package com.evlato.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;

/**
 * Binding for the item_track_info_translate_title header: the bindable title plus translateIv,
 * whose click the adapter sets.
 */
public abstract class ItemTrackInfoTranslateTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView translateIv;

  @Bindable
  protected String mTitle;

  protected ItemTrackInfoTranslateTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView translateIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.translateIv = translateIv;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemTrackInfoTranslateTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemTrackInfoTranslateTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrackInfoTranslateTitleBinding>inflateInternal(inflater, R.layout.item_track_info_translate_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrackInfoTranslateTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemTrackInfoTranslateTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTrackInfoTranslateTitleBinding>inflateInternal(inflater, R.layout.item_track_info_translate_title, null, false, component);
  }

  public static ItemTrackInfoTranslateTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @Deprecated
  public static ItemTrackInfoTranslateTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTrackInfoTranslateTitleBinding)bind(component, view, R.layout.item_track_info_translate_title);
  }
}
