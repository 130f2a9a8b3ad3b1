/*
 * Binds a Trackinfo to a track-history row, but only the time view is driven by it: its text is
 * the entry's formatDate. The step line, step icon and title views are located by id for other
 * code to use, and no expression here writes to them. setTrackinfo sets bit 0x1, and invalidateAll
 * sets 0x2.
 */
package com.evlato.pack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;
import com.evlato.pack.api.bean.Trackinfo;
import com.evlato.pack.ui.view.VerticalStepIconView;
import com.evlato.pack.ui.view.VerticalStepLineView;

public class ItemTrackInfoBindingImpl extends ItemTrackInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These three views are found by id and stored in slots 2, 3 and 4; slot 1, the time view, is
    // left out of this table.
    sViewsWithIds.put(R.id.step_line_view, 2);
    sViewsWithIds.put(R.id.step_icon_view, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTrackInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots, indices 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemTrackInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the base constructor's order, not the slot order: icon from slot 3,
    // line from 2, time from 1, title from 4.
    super(bindingComponent, root, 0
        , (VerticalStepIconView) bindings[3]
        , (VerticalStepLineView) bindings[2]
        , (TextView) bindings[1]
        , (AppCompatTextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags are cleared only on the root and the time view, the only views that binding writes to.
    this.tvTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies inside the 0x3 mask, so the first pass writes the time text.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // variable id 10 = trackinfo
    if (10 == variableId) {
      // The cast throws if the value is not a Trackinfo; any other id returns false.
      setTrackinfo((Trackinfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTrackinfo(@Nullable Trackinfo Trackinfo) {
    this.mTrackinfo = Trackinfo;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so only setTrackinfo triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evlato.pack.api.bean.Trackinfo trackinfo = mTrackinfo;
    java.lang.String trackinfoFormatDate = null;

    // With a null Trackinfo, formatDate stays null and the time view gets null text.
    if ((dirtyFlags & 0x3L) != 0) {



        if (trackinfo != null) {
            // read trackinfo.formatDate
            trackinfoFormatDate = trackinfo.getFormatDate();
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {

      // Runs when bit 0x1 or 0x2 is set; other views keep whatever other code set on them.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, trackinfoFormatDate);
    }
  }
}
