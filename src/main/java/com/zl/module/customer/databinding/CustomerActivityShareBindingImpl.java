/*
 * Connects the share screen's layout to its parent binding, nesting the included search input's
 * binding. The CoordinatorLayout root fills slot 0 and becomes the activityContent field. Eleven
 * id-mapped views and the include take the other slots of a 14-slot array. Dirty state follows the
 * search screen's pattern: 0x2 marks a full invalidate and 0x1 marks a change in the child. The
 * child is cascaded into on invalidate, on pending checks, on lifecycle-owner changes and on
 * execution.
 */
package com.zl.module.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zl.module.customer.BR;
import com.zl.module.customer.R;

public class CustomerActivityShareBindingImpl extends CustomerActivityShareBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 root, 1 inner LinearLayout, 2 included search binding, and 3 to 13 the
        // views mapped below. The count passed to mapBindings must match this number.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Declares that the view in slot 1 holds the search_input_layout include and that the
        // include's binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"search_input_layout"},
            new int[] {2},
            new int[] {com.zl.module.common.R.layout.search_input_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.txtCancel, 5);
        sViewsWithIds.put(R.id.bottomShadow, 6);
        sViewsWithIds.put(R.id.smartRefreshLayout, 7);
        sViewsWithIds.put(R.id.contentLayout, 8);
        sViewsWithIds.put(R.id.rcyList, 9);
        sViewsWithIds.put(R.id.contactIndexBar, 10);
        sViewsWithIds.put(R.id.txtCurrentWord, 11);
        sViewsWithIds.put(R.id.statusLayout, 12);
        sViewsWithIds.put(R.id.txtDesc, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout innerLayout;

    public CustomerActivityShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root, the inner layout, the include binding and every id-mapped view into
        // one 14-element array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CustomerActivityShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must line up with the parent constructor's parameter order, so slot 0 comes
        // first as activityContent even though the slot numbers that follow are not in order.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.view.View) bindings[6]
            , (com.zl.module.common.widget.ContactIndexBar) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.zl.module.common.databinding.SearchInputLayoutBinding) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.flyco.roundview.RoundTextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // The root is reached through the activityContent field, because this class keeps no
        // separate root field.
        this.activityContent.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        // Registers the child, so a change in it arrives in onFieldChange as local field 0.
        setContainedBinding(this.searchLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate flag. The child's own invalidate is triggered on
                // the next line.
                mDirtyFlags = 0x2L;
        }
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
        // Reports pending work when only the child needs a rebind.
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
        // Keeps the child on the same lifecycle owner as this binding.
        searchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The only observed local field is 0, the search binding.
                return onChangeSearchLayout((com.zl.module.common.databinding.SearchInputLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchLayout(com.zl.module.common.databinding.SearchInputLayoutBinding SearchLayout, int fieldId) {
        switch (fieldId) {
            // Any property change in the child sets bit 0x1 and returns true, so a rebind is
            // requested. Other field ids return false.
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
        // Runs the child's pending bindings after the flags are reset. This binding has no
        // expressions of its own.
        executeBindingsOn(searchLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): SearchLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
