/*
 * Abstract binding for a suggestion row: it exposes the courier name, icon and track info views
 * and holds a bindable SuggestionShipment and a click listener. Subclass setters store these
 * values, and static inflate and bind factories create the binding for R.layout.item_suggestion or
 * attach one to an existing view.
 */
package com.evlato.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;
import com.evlato.pack.db.data.SuggestionShipment;

public abstract class ItemSuggestionBinding extends ViewDataBinding {
  /**
   * The view fields are final and are assigned once from the subclass's binding slots.
   */
  @NonNull
  public final TextView courierNameTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView trackInfoTv;

  /**
   * Stored here by the subclass setter and read during its binding pass.
   */
  @Bindable
  protected SuggestionShipment mSuggestion;

  /**
   * Attached by the subclass to the row's root view, not to any of the views above.
   */
  @Bindable
  protected View.OnClickListener mListener;

  /**
   * The local field count is passed up unchanged; the subclass passes 0.
   */
  protected ItemSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView courierNameTv, ImageView iconIv, TextView trackInfoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courierNameTv = courierNameTv;
    this.iconIv = iconIv;
    this.trackInfoTv = trackInfoTv;
  }

  public abstract void setSuggestion(@Nullable SuggestionShipment suggestion);

  @Nullable
  public SuggestionShipment getSuggestion() {
    // Returns the last stored value, which may not have reached the views yet.
    return mSuggestion;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to root; otherwise root, if given,
    // only supplies the layout parameters.
    return ViewDataBinding.<ItemSuggestionBinding>inflateInternal(inflater, R.layout.item_suggestion, root, attachToParent, component);
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<ItemSuggestionBinding>inflateInternal(inflater, R.layout.item_suggestion, null, false, component);
  }

  public static ItemSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_suggestion.
    return (ItemSuggestionBinding)bind(component, view, R.layout.item_suggestion);
  }
}
