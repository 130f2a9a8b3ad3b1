/*
 * Binds a SuggestionShipment and a click listener onto a suggestion row. The suggestion setter
 * sets bit 0x1 and the listener setter sets bit 0x2, while invalidateAll sets 0x4. executeBindings
 * clears the flags under the lock, rewrites the three content views when 0x1 or 0x4 is set (mask
 * 0x5), and re-attaches the click listener when 0x2 or 0x4 is set (mask 0x6).
 */
package com.evlato.pack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.db.data.SuggestionShipment;

public class ItemSuggestionBindingImpl extends ItemSuggestionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id table, so all four slots are filled by mapBindings from the layout alone.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ItemSuggestionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root at 0, the icon at 1, the courier name at 2 and the track info at 3,
    // matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemSuggestionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        );
    this.courierNameTv.setTag(null);
    this.iconIv.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.trackInfoTv.setTag(null);
    setRootTag(root);
    // Called after every view field is assigned, because the first pass writes to all of them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 matches both 0x5 and 0x6, so the first pass binds content and listener together.
        mDirtyFlags = 0x4L;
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
    // variable ids: 3 = suggestion, 4 = listener
    if (3 == variableId) {
      setSuggestion((com.evlato.pack.db.data.SuggestionShipment) variable);
    }
    else if (4 == variableId) {
      setListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    // False means the id belongs to no variable of this layout.
    return variableSet;
  }

  @Override
  public void setSuggestion(@Nullable SuggestionShipment Suggestion) {
    this.mSuggestion = Suggestion;
    synchronized(this) {
        // Affects only mask 0x5, so the click listener is left alone.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable View.OnClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
        // Affects only mask 0x6, so the text and image are not rewritten.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing under the same lock as the read means setters running during the pass queue
      // another pass instead of being dropped.
      mDirtyFlags = 0;
    }
    com.evlato.pack.db.data.SuggestionShipment suggestion = mSuggestion;
    android.view.View.OnClickListener listener = mListener;
    java.lang.String suggestionCourierPhotoUrl = null;
    java.lang.String suggestionTrackText = null;
    java.lang.String suggestionSuggestionCourierName = null;
    java.lang.String suggestionSuggestionCourierPhoto = null;
    java.lang.String suggestionLastTrackInfo = null;
    java.lang.String suggestionDisplayTime = null;

    // When suggestion is null the string concatenations still run, so the icon URL becomes
    // "https:null" and the track text "null: null".
    if ((dirtyFlags & 0x5L) != 0) {



        if (suggestion != null) {
            // read suggestion.suggestionCourierName
            suggestionSuggestionCourierName = suggestion.getSuggestionCourierName();
            // read suggestion.lastTrackInfo
            suggestionLastTrackInfo = suggestion.getLastTrackInfo();
            // read suggestion.suggestionCourierPhoto
            suggestionSuggestionCourierPhoto = suggestion.getSuggestionCourierPhoto();
            // read suggestion.displayTime
            suggestionDisplayTime = suggestion.getDisplayTime();
        }


        // read ("https:") + (suggestion.suggestionCourierPhoto)
        suggestionCourierPhotoUrl = ("https:") + (suggestionSuggestionCourierPhoto);
        // read ((suggestion.displayTime) + (": ")) + (suggestion.lastTrackInfo)
        suggestionTrackText = ((suggestionDisplayTime) + (": ")) + (suggestionLastTrackInfo);
    }

    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courierNameTv, suggestionSuggestionCourierName);
        // bindImageForUrl loads the image from the built URL into iconIv.
        com.evlato.pack.utils.BindingAdapterKtKt.bindImageForUrl(this.iconIv, suggestionCourierPhotoUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackInfoTv, suggestionTrackText);
    }
    // Re-attaches the listener to the root, even when it is null.
    if ((dirtyFlags & 0x6L) != 0) {

      this.mboundView0.setOnClickListener(listener);
    }
  }
}
