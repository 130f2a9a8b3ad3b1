/*
 * Declares the typed handle for the scanner screen layout. Public final fields expose the
 * flash-status image and the scanner view, and a bindable slot holds the ScannerActivity that
 * click handlers call. Static factories inflate or bind the layout. Every inflate or bind path
 * ends in ViewDataBinding with the R.layout.activity_scanner id, which returns an instance of a
 * concrete subclass that implements setActivity.
 */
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
import com.evlato.pack.ui.activity.ScannerActivity;
import com.evlato.pack.ui.view.CustomScannerView;

public abstract class ActivityScannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView flashStatusIv;

  @NonNull
  public final CustomScannerView scannerView;

  /**
   * Holds the target of the click callbacks; the subclass reads it at click time and does nothing
   * while it is null.
   */
  @Bindable
  protected ScannerActivity mActivity;

  protected ActivityScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flashStatusIv, CustomScannerView scannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flashStatusIv = flashStatusIv;
    this.scannerView = scannerView;
  }

  /**
   * The subclass stores the activity, marks its dirty bit and requests a rebind.
   */
  public abstract void setActivity(@Nullable ScannerActivity activity);

  @Nullable
  public ScannerActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set, on to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScannerBinding>inflateInternal(inflater, R.layout.activity_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the root detached, so the caller must add the
    // root view itself.
    return ViewDataBinding.<ActivityScannerBinding>inflateInternal(inflater, R.layout.activity_scanner, null, false, component);
  }

  public static ActivityScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout id and casts it; view must be the root of an
    // activity_scanner layout.
    return (ActivityScannerBinding)bind(component, view, R.layout.activity_scanner);
  }
}
