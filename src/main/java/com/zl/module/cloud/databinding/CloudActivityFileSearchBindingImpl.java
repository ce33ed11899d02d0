/*
 * Fills CloudActivityFileSearchBinding's fields from the cloud_activity_file_search view tree and
 * passes rebinds on to the included search input binding. The constructor collects five objects
 * with mapBindings, sorts them into fields, links searchLayout as a contained binding and marks
 * everything dirty. mDirtyFlags, guarded by synchronized(this), records pending work: bit 0 is set
 * when the included binding reports a change, and bit 1 by a full invalidate. executeBindings
 * clears the flags and runs the child's bindings.
 */
package com.zl.module.cloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zl.module.cloud.BR;
import com.zl.module.cloud.R;

public class CloudActivityFileSearchBindingImpl extends CloudActivityFileSearchBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the inner LinearLayout, holds one include of search_input_layout, whose binding
        // lands in slot 2; 5 is the total slot count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"search_input_layout"},
            new int[] {2},
            new int[] {com.zl.module.common.R.layout.search_input_layout});
        // Views reached by id take the remaining slots 3 and 4, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.container, 4);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout innerLayout;

    public CloudActivityFileSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CloudActivityFileSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives searchLayout, linked by setContainedBinding below, the field
        // id 0 that onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.zl.module.common.databinding.SearchInputLayoutBinding) bindings[2]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Tags on mapped views are cleared; setRootTag then ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        setContainedBinding(this.searchLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so hasPendingBindings stays true until executeBindings has
        // run both.
        searchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchLayout((com.zl.module.common.databinding.SearchInputLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Any other field id returns false and leaves the flags unchanged.
     */
    private boolean onChangeSearchLayout(com.zl.module.common.databinding.SearchInputLayoutBinding SearchLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the child runs, so a change arriving meanwhile sets a fresh bit
        // and is not lost.
        executeBindingsOn(searchLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): SearchLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
