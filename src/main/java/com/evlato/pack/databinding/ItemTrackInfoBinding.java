/*
 * Abstract binding for a track-history row: it exposes a step icon view, a step line view, a time
 * view and a title view, and holds a bindable Trackinfo. Static inflate and bind factories create
 * the binding for R.layout.item_track_info or attach one to an existing view.
 */
package com.evlato.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;
import com.evlato.pack.api.bean.Trackinfo;
import com.evlato.pack.ui.view.VerticalStepIconView;
import com.evlato.pack.ui.view.VerticalStepLineView;

public abstract class ItemTrackInfoBinding extends ViewDataBinding {
  /**
   * These view references are final, assigned once from binding slots by the subclass constructor.
   */
  @NonNull
  public final VerticalStepIconView stepIconView;

  @NonNull
  public final VerticalStepLineView stepLineView;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as AppCompatTextView, so the view at this slot must be one.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Written through setTrackinfo in the subclass and read during its binding pass.
   */
  @Bindable
  protected Trackinfo mTrackinfo;

  protected ItemTrackInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalStepIconView stepIconView, VerticalStepLineView stepLineView, TextView tvTime,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepIconView = stepIconView;
    this.stepLineView = stepLineView;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setTrackinfo(@Nullable Trackinfo Trackinfo);

  @Nullable
  public Trackinfo getTrackinfo() {
    // Returns the last value stored by setTrackinfo.
    return mTrackinfo;
  }

  @NonNull
  public static ItemTrackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to root; otherwise root, if given,
    // only supplies the layout parameters.
    return ViewDataBinding.<ItemTrackInfoBinding>inflateInternal(inflater, R.layout.item_track_info, root, attachToParent, component);
  }

  @NonNull
  public static ItemTrackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<ItemTrackInfoBinding>inflateInternal(inflater, R.layout.item_track_info, null, false, component);
  }

  public static ItemTrackInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrackInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_track_info.
    return (ItemTrackInfoBinding)bind(component, view, R.layout.item_track_info);
  }
}
