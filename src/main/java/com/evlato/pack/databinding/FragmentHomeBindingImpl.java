/*
 * Connects the home fragment's root drawer with its two included layouts and passes the HomeModel
 * down to the home part only. Dirty bits track the nav binding (0x1), the home binding (0x2), the
 * model (0x4) and a full invalidate (0x8). executeBindings hands the model to homeLayout when 0x4
 * or 0x8 is set and then runs both child bindings. Invalidation, pending-binding checks and the
 * lifecycle owner are all forwarded to both children.
 */
package com.evlato.pack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains two includes, layout_home in slot 1 and layout_home_nav in
        // slot 2, which gives the three slots passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_home", "layout_home_nav"},
            new int[] {1, 2},
            new int[] {com.evlato.pack.R.layout.layout_home,
                com.evlato.pack.R.layout.layout_home_nav});
        sViewsWithIds = null;
    }

    // item status array size is 3
    private long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local field slots, which onFieldChange reads as 0 for the nav binding and 1 for the
        // home binding.
        super(bindingComponent, root, 2
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.evlato.pack.databinding.LayoutHomeBinding) bindings[1]
            , (com.evlato.pack.databinding.LayoutHomeNavBinding) bindings[2]
            );
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated as well, so a full pass also rewrites the included layouts.
        homeLayout.invalidateAll();
        navLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (homeLayout.hasPendingBindings()) {
            return true;
        }
        if (navLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6, the HomeModel, is known here; any other id returns false.
        if (6 == variableId) {
            setHomeModel((com.evlato.pack.viewmodel.model.HomeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeModel(@Nullable com.evlato.pack.viewmodel.model.HomeModel HomeModel) {
        this.mHomeModel = HomeModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so their LiveData observation follows the same
        // lifecycle as this binding's.
        homeLayout.setLifecycleOwner(lifecycleOwner);
        navLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavLayout((com.evlato.pack.databinding.LayoutHomeNavBinding) object, fieldId);
            case 1 :
                return onChangeHomeLayout((com.evlato.pack.databinding.LayoutHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavLayout(com.evlato.pack.databinding.LayoutHomeNavBinding NavLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeLayout(com.evlato.pack.databinding.LayoutHomeBinding HomeLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        com.evlato.pack.viewmodel.model.HomeModel homeModel = mHomeModel;

        // 0xc = 0x8 | 0x4, so the model is handed down on a full pass or after setHomeModel;
        // changes flagged by 0x1 or 0x2 do not re-send it, and navLayout gets no model from here.
        if ((dirtyFlags & 0xcL) != 0) {

            this.homeLayout.setHomeModel(homeModel);
        }
        // The child bindings run after the model is passed, so homeLayout applies a new model in
        // this same pass.
        executeBindingsOn(homeLayout);
        executeBindingsOn(navLayout);
    }
}
