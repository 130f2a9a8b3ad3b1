/*
 * Declares the view fields and the two bindable variables for the edit-track layout. It also
 * offers static entry points that inflate that layout or attach to an already inflated view. Each
 * view field is final and set once in the constructor. The variable setters are abstract, so
 * storing a value and scheduling a rebind is left to a concrete subclass.
 */
package com.evlato.pack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.evlato.pack.R;
import com.evlato.pack.ui.view.DropDownEditText;
import com.evlato.pack.viewmodel.model.EditTrackModel;

public abstract class FragmentEditTrackBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final TextView continueTv;

  @NonNull
  public final Group courierGroup;

  @NonNull
  public final FrameLayout courierLayout;

  @NonNull
  public final AppCompatEditText courierNameEt;

  @NonNull
  public final TextView courierTv;

  @NonNull
  public final FrameLayout numberLayout;

  @NonNull
  public final FrameLayout remarkLayout;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final AppCompatEditText remarksEt;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final DropDownEditText trackNumberEt;

  @NonNull
  public final Group trackNumberGroup;

  @NonNull
  public final TextView trackNumberTv;

  @NonNull
  public final View viewLine;

  @Bindable
  protected EditTrackModel mEditTrackModel;

  @Bindable
  protected FragmentActivity mActivity;

  /**
   * _localFieldCount is passed to the base class to size its table of observed fields. The view
   * arguments are stored in the same order as the fields above.
   */
  protected FragmentEditTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBar, TextView continueTv, Group courierGroup, FrameLayout courierLayout,
      AppCompatEditText courierNameEt, TextView courierTv, FrameLayout numberLayout,
      FrameLayout remarkLayout, TextView remarkTv, AppCompatEditText remarksEt, TextView saveTv,
      DropDownEditText trackNumberEt, Group trackNumberGroup, TextView trackNumberTv,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.continueTv = continueTv;
    this.courierGroup = courierGroup;
    this.courierLayout = courierLayout;
    this.courierNameEt = courierNameEt;
    this.courierTv = courierTv;
    this.numberLayout = numberLayout;
    this.remarkLayout = remarkLayout;
    this.remarkTv = remarkTv;
    this.remarksEt = remarksEt;
    this.saveTv = saveTv;
    this.trackNumberEt = trackNumberEt;
    this.trackNumberGroup = trackNumberGroup;
    this.trackNumberTv = trackNumberTv;
    this.viewLine = viewLine;
  }

  /**
   * Abstract, so setting the model through this type is resolved by the concrete subclass, which
   * stores the value and schedules a rebind.
   */
  public abstract void setEditTrackModel(@Nullable EditTrackModel editTrackModel);

  @Nullable
  public EditTrackModel getEditTrackModel() {
    return mEditTrackModel;
  }

  public abstract void setActivity(@Nullable FragmentActivity activity);

  @Nullable
  public FragmentActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static FragmentEditTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, and attaches to root only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_edit_track and returns the binding created for it, cast to
    // this type.
    return ViewDataBinding.<FragmentEditTrackBinding>inflateInternal(inflater, R.layout.fragment_edit_track, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentEditTrackBinding>inflateInternal(inflater, R.layout.fragment_edit_track, null, false, component);
  }

  public static FragmentEditTrackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditTrackBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes that view was inflated from
    // fragment_edit_track.
    return (FragmentEditTrackBinding)bind(component, view, R.layout.fragment_edit_track);
  }
}
