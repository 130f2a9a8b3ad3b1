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
import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;

/**
 * Binding for one question of the FAQ list: the header (title and arrow) opens the expansion
 * layout holding the answer. The line under the panel shows when showLine is true.
 */
public abstract class ItemExpansionPanelBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ExpansionHeader expansionHeader;

  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final ImageView headerIndicator;

  @Bindable
  protected CharSequence mExpansionTitle;

  @Bindable
  protected CharSequence mExpansionContent;

  @Bindable
  protected boolean mShowLine;

  protected ItemExpansionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, ExpansionHeader expansionHeader, ExpansionLayout expansionLayout,
      ImageView headerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.expansionHeader = expansionHeader;
    this.expansionLayout = expansionLayout;
    this.headerIndicator = headerIndicator;
  }

  public abstract void setExpansionTitle(@Nullable CharSequence expansionTitle);

  @Nullable
  public CharSequence getExpansionTitle() {
    return mExpansionTitle;
  }

  public abstract void setExpansionContent(@Nullable CharSequence expansionContent);

  @Nullable
  public CharSequence getExpansionContent() {
    return mExpansionContent;
  }

  public abstract void setShowLine(boolean showLine);

  public boolean getShowLine() {
    return mShowLine;
  }

  @NonNull
  public static ItemExpansionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemExpansionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExpansionPanelBinding>inflateInternal(inflater, R.layout.item_expansion_panel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExpansionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @NonNull
  @Deprecated
  public static ItemExpansionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExpansionPanelBinding>inflateInternal(inflater, R.layout.item_expansion_panel, null, false, component);
  }

  public static ItemExpansionPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBindingUtil class to avoid a hard dependency on the Data Binding Library.
   */
  @Deprecated
  public static ItemExpansionPanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemExpansionPanelBinding)bind(component, view, R.layout.item_expansion_panel);
  }
}
