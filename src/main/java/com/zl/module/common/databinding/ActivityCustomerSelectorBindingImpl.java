/*
 * Supplies the concrete binding for the customer selector layout: the constructor has mapBindings
 * collect the root and eight id-tagged views into a 9-slot array and passes slots 1 to 8 to the
 * base class. No includes, variables or observed fields exist, so the dirty flag is the only
 * state. invalidateAll sets it and requests a rebind, and executeBindings simply clears it.
 */
package com.zl.module.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCustomerSelectorBindingImpl extends ActivityCustomerSelectorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout contains no include tags.
        sIncludes = null;
        // Slot numbers here must match the bindings indices cast in the private constructor; slot
        // 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zl.module.common.R.id.topBar, 1);
        sViewsWithIds.put(com.zl.module.common.R.id.searchIcon, 2);
        sViewsWithIds.put(com.zl.module.common.R.id.edtSearch, 3);
        sViewsWithIds.put(com.zl.module.common.R.id.clearIcon, 4);
        sViewsWithIds.put(com.zl.module.common.R.id.smartRefreshLayout, 5);
        sViewsWithIds.put(com.zl.module.common.R.id.rcyList, 6);
        sViewsWithIds.put(com.zl.module.common.R.id.statusLayout, 7);
        sViewsWithIds.put(com.zl.module.common.R.id.txtDesc, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ActivityCustomerSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root at 0 and the eight id-mapped views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // The root CoordinatorLayout is kept here because the base class has no field for it.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so setting it marks the whole binding dirty.
                mDirtyFlags = 0x1L;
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
        // No layout variables exist, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No binding expressions exist, so the only work is resetting the flags that
            // hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
