/*
 * Declares the binding for the add-track layout. Its fifteen views are public final fields,
 * assigned once in the constructor. It holds two bindable variables, an AddTrackModel and a
 * FragmentActivity, whose setters subclasses implement. The inflate and bind overloads resolve
 * through ViewDataBinding using R.layout.fragment_add_track, and the non-deprecated ones supply
 * DataBindingUtil's default component.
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
import com.evlato.pack.viewmodel.model.AddTrackModel;

public abstract class FragmentAddTrackBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final TextView continueTv;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references.
   */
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

  /**
   * Also a Group; toggling it shows or hides the track-number views together.
   */
  @NonNull
  public final Group trackNumberGroup;

  @NonNull
  public final TextView trackNumberTv;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Bindable, so the subclass setter can notify observers registered on this binding.
   */
  @Bindable
  protected AddTrackModel mAddTrackModel;

  /**
   * Typed as FragmentActivity, narrower than the Activity in the courier binding, so only
   * FragmentActivity instances can be set.
   */
  @Bindable
  protected FragmentActivity mActivity;

  /**
   * Views are matched by position. Several parameters share a type, for example the five
   * TextViews, so a swapped argument would still compile and bind the wrong view.
   */
  protected FragmentAddTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setAddTrackModel(@Nullable AddTrackModel addTrackModel);

  @Nullable
  public AddTrackModel getAddTrackModel() {
    return mAddTrackModel;
  }

  public abstract void setActivity(@Nullable FragmentActivity activity);

  @Nullable
  public FragmentActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static FragmentAddTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddTrackBinding>inflateInternal(inflater, R.layout.fragment_add_track, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and the caller must attach it, for example by
    // returning it from a fragment's onCreateView.
    return ViewDataBinding.<FragmentAddTrackBinding>inflateInternal(inflater, R.layout.fragment_add_track, null, false, component);
  }

  public static FragmentAddTrackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddTrackBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is found by this layout id and cast; view must be the root of a
    // fragment_add_track layout.
    return (FragmentAddTrackBinding)bind(component, view, R.layout.fragment_add_track);
  }
}
