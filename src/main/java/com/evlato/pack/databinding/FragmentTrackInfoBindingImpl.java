/*
 * Binds the tracking-info layout to an activity, and its only bound behaviour is a click listener
 * on the back icon that calls the activity's back handling. Setting the activity marks bit 0x1,
 * but executeBindings acts only on the full-invalidate bit 0x2. As a result, the listener is
 * attached during a full rebind and reads mActivity at click time.
 */
package com.evlato.pack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;
import com.evlato.pack.generated.callback.OnClickListener;

public class FragmentTrackInfoBindingImpl extends FragmentTrackInfoBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The toolbar, refresh layout and list have ids but no bindings, so mapBindings places them in
    // slots 2, 3 and 4 by id.
    sViewsWithIds.put(R.id.toolBar, 2);
    sViewsWithIds.put(R.id.refreshLayout, 3);
    sViewsWithIds.put(R.id.packageInfoRv, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final android.widget.ImageView backIv;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;

  private long mDirtyFlags = -1L;
  public FragmentTrackInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentTrackInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are zero observed-field slots because nothing here observes LiveData or observable
    // fields.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.backIv = (android.widget.ImageView) bindings[1];
    this.backIv.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces pending bits with 0x2, the only bit that executeBindings acts on.
        mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false.
    if (2 == variableId) {
      setActivity((androidx.fragment.app.FragmentActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable androidx.fragment.app.FragmentActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so every change report is declined.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.fragment.app.FragmentActivity Activity = mActivity;

    // Bit 0x1 from setActivity alone never reaches this step, since the listener reads the
    // activity when clicked.
    if ((dirtyFlags & 0x2L) != 0) {

      this.backIv.setOnClickListener(mCallback4);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // activity != null
    boolean activityJavaLangObjectNull = false;
    // activity
    androidx.fragment.app.FragmentActivity Activity = mActivity;

    // mActivity can be null before setActivity is called, and the click is then ignored.
    activityJavaLangObjectNull = (Activity) != (null);
    if (activityJavaLangObjectNull) {




      Activity.onBackPressed();
    }
  }
}
