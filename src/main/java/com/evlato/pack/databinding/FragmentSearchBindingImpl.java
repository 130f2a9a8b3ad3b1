/*
 * Binds the search screen to a search model and an activity. Setters and search-text LiveData
 * emissions set bits in a dirty mask and request a rebind. executeBindings then copies the search
 * text into the edit field, shows the clear icon only when there is text, and attaches the model's
 * text-change handler. Clicks on the back and clear icons return through _internalCallbackOnClick
 * with the id carried by each listener. The bits are 0x1 (search LiveData changed), 0x2 (model
 * set), 0x4 (activity set) and 0x8 (full invalidate).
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

public class FragmentSearchBindingImpl extends FragmentSearchBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have an id but no binding expression are found by id and put at the given slot of
    // the bindings array, so the list lands at slot 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.searchRv, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final android.widget.ImageView backIv;
  @NonNull
  private final android.widget.ImageView clearIv;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  /**
   * Kept across rebinds so that one watcher instance is reused and only its target model is
   * swapped.
   */
  private OnTextChangedImpl mModelSearchTextChangedListener;

  private long mDirtyFlags = -1L;
  public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 5-slot array: slots 0 to 3 come from the tagged views handled below, and
    // slot 4 comes from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed-field slot, which the search LiveData uses at index 0.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.backIv = (android.widget.ImageView) bindings[1];
    this.backIv.setTag(null);
    this.clearIv = (android.widget.ImageView) bindings[3];
    this.clearIv.setTag(null);
    this.searchEt.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 2);
    mCallback2 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces any pending bits with 0x8, and every mask tested in executeBindings
        // includes that bit, so all views are refreshed.
        mDirtyFlags = 8L;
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
    // Any other id returns false, so the caller can tell that the variable does not belong to this
    // layout.
    if (13 == variableId) {
      setModel((com.evlato.pack.viewmodel.model.SearchModel) variable);
    }
    else if (2 == variableId) {
      setActivity((androidx.fragment.app.FragmentActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.evlato.pack.viewmodel.model.SearchModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setActivity(@Nullable androidx.fragment.app.FragmentActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      // No view update tests bit 0x4, because the activity is read only when the back icon is
      // clicked.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeModelSearch((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelSearch(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSearch, int fieldId) {
    // Only fieldId 0 marks the text dirty; any other id returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the mask under the lock means that changes arriving during the view
      // updates set fresh bits for another pass and are not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String ModelSearchGetValue = null;
    boolean ModelSearchEmpty = false;
    com.evlato.pack.viewmodel.model.SearchModel Model = mModel;
    androidx.fragment.app.FragmentActivity Activity = mActivity;
    androidx.lifecycle.MutableLiveData<java.lang.String> ModelSearch = null;
    androidx.databinding.InverseBindingListener searchEtandroidTextAttrChanged = null;
    com.evlato.pack.databinding.FragmentSearchBindingImpl.OnTextChangedImpl ModelSearchTextChangedListener = null;

    // 0xb covers search changed, model set and full invalidate, and all three need the current
    // text.
    if ((dirtyFlags & 0xbL) != 0) {


        if (Model != null) {
          // read model.search
          ModelSearch = Model.getSearch();
        }
        // Registering on every pass moves slot 0 to the current model's LiveData, or to none when
        // the model is null.
        updateLiveDataRegistration(0, ModelSearch);


        if (ModelSearch != null) {
          // read model.search.getValue()
          ModelSearchGetValue = ModelSearch.getValue();
        }
      // The watcher depends only on the model, so a LiveData emission alone (bit 0x1) skips this
      // step.
      if ((dirtyFlags & 0xaL) != 0) {

          if (Model != null) {
            // read model::onSearchChanged
            ModelSearchTextChangedListener = (((mModelSearchTextChangedListener == null) ? (mModelSearchTextChangedListener = new OnTextChangedImpl()) : mModelSearchTextChangedListener).setValue(Model));
          }
      }


        // read TextUtils.isEmpty(model.search.getValue())
        ModelSearchEmpty = android.text.TextUtils.isEmpty(ModelSearchGetValue);
      if((dirtyFlags & 0xbL) != 0) {
        if(ModelSearchEmpty) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
      }
    }

    if ((dirtyFlags & 0x8L) != 0) {

      // Listeners are set only on a full invalidate, because the callbacks read mModel and
      // mActivity at click time.
      this.backIv.setOnClickListener(mCallback2);
      this.clearIv.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      // If the value is null or "", the clear icon becomes INVISIBLE and keeps its space; if it is
      // "abc", the icon is VISIBLE.
      this.clearIv.setVisibility(ModelSearchEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEt, ModelSearchGetValue);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // Only the on-change callback is passed, and it is null when the model is null because
      // setValue returned null.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)ModelSearchTextChangedListener, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchEtandroidTextAttrChanged);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      // Id 2 comes from the clear icon.
      case 2: {
        // localize variables for thread safety
        // model
        com.evlato.pack.viewmodel.model.SearchModel Model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (Model) != (null);
        if (modelJavaLangObjectNull) {




          Model.clearSearch();
        }
        break;
      }
      // Id 1 comes from the back icon.
      case 1: {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        androidx.fragment.app.FragmentActivity Activity = mActivity;

        activityJavaLangObjectNull = (Activity) != (null);
        if (activityJavaLangObjectNull) {




          Activity.onBackPressed();
        }
        break;
      }
    }
  }
  /**
   * Adapts the model's onSearchChanged to the text-watcher interface, with one instance retargeted
   * by setValue.
   */
  public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
    private com.evlato.pack.viewmodel.model.SearchModel value;
    public OnTextChangedImpl setValue(com.evlato.pack.viewmodel.model.SearchModel value) {
      this.value = value;
      return this.value == null ? null : this;
    }
    @Override
    public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
      // The watcher is registered only when setValue returned this, so value was non-null at that
      // point.
      value.onSearchChanged(s, start, before, count);
    }
  }
}
