/*
 * Keeps one text view showing the HomeModel's app bar title in step with that title's LiveData.
 * mapBindings finds the views once, using the id-to-slot table in the static block, and the
 * private constructor hands those views to the parent. A long of dirty flags records what changed:
 * setHomeModel sets 0x2, a LiveData change sets 0x1 and invalidateAll sets 0x4. requestRebind then
 * leads to executeBindings, which clears the flags, registers the current title LiveData and
 * writes its value into the text view.
 */
package com.evlato.pack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlato.pack.R;

public class LayoutHomeBindingImpl extends LayoutHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id maps to its slot in the bindings array; slot 0 is the root and slot 1 is
        // the title text view, and neither has an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anchorView, 2);
        sViewsWithIds.put(R.id.toolBar, 3);
        sViewsWithIds.put(R.id.titleLayout, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.dataRecycler, 7);
        sViewsWithIds.put(R.id.emptyGroup, 8);
        sViewsWithIds.put(R.id.iv_empty, 9);
        sViewsWithIds.put(R.id.tv_empty, 10);
        sViewsWithIds.put(R.id.floatButton, 11);
    }
    // views
    @NonNull
    private final TextView mboundView1;

    public LayoutHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: slots 0 to 11, as read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: only the appBarTitle LiveData, registered
        // under local id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[5]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tags on the captured views; setRootTag then tags root with this binding,
        // which lets bind() find it again.
        this.mboundView1.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first pass writes the title even though no model is set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone is enough: executeBindings tests
                // the mask 0x7 and runs for any set bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind was requested that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id other than 6, so a caller can tell that the variable is not
        // part of this layout.
        boolean variableSet = true;
        // 6 is the id of the homeModel variable
        if (6 == variableId) {
            setHomeModel((com.evlato.pack.viewmodel.model.HomeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeModel(@Nullable com.evlato.pack.viewmodel.model.HomeModel HomeModel) {
        // The model is stored before the flag is set, so a rebind that sees bit 0x2 also reads the
        // new model.
        this.mHomeModel = HomeModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the appBarTitle LiveData registered in executeBindings; changes with any
        // other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeModelAppBarTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeModelAppBarTitle(androidx.lifecycle.MutableLiveData<java.lang.String> HomeModelAppBarTitle, int fieldId) {
        // 0 is the "all fields" id
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a change reported under the all-fields id sets bit 0x1; returning true
                    // asks for a rebind.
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
            // Reading and clearing under the same lock means that a flag set while this pass runs
            // triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evlato.pack.viewmodel.model.HomeModel homeModel = mHomeModel;
        java.lang.String homeModelAppBarTitleGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> homeModelAppBarTitle = null;

        // 0x7 covers all three bits, so any change refetches the title; for example, after
        // setHomeModel the flags are 0x2, 0x2 & 0x7 = 0x2, and the block runs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (homeModel != null) {
                    // read homeModel.appBarTitle
                    homeModelAppBarTitle = homeModel.getAppBarTitle();
                }
                // Registers the current LiveData, or null when there is no model, under local id
                // 0, so a model that is swapped out no longer drives updates.
                updateLiveDataRegistration(0, homeModelAppBarTitle);


                // With no model or no LiveData, the title stays null and null is written to the
                // view.
                if (homeModelAppBarTitle != null) {
                    // read homeModel.appBarTitle.getValue()
                    homeModelAppBarTitleGet = homeModelAppBarTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, homeModelAppBarTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeModel.appBarTitle
        flag 1 (0x2L): homeModel
        flag 2 (0x4L): null
    flag mapping end*/
}
