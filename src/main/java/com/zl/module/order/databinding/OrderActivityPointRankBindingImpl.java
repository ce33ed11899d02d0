/*
 * Creates the ranking screen binding from an inflated tree. Nine view ids map to slots 1 to 9,
 * mapBindings fills a ten-slot array, and the constructor passes those slots to the superclass in
 * field order, keeping slot 0 as the root CoordinatorLayout. Because the layout has no variables,
 * rebinding only sets and clears a dirty flag.
 */
package com.zl.module.order.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.zl.module.order.R;

public class OrderActivityPointRankBindingImpl extends OrderActivityPointRankBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the layout order. For example, txtColumn1, txtColumn2 and txtColumn3 take
        // slots 5, 6 and 7 and are read back in that same sequence.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.btnDate, 3);
        sViewsWithIds.put(R.id.btnType, 4);
        sViewsWithIds.put(R.id.txtColumn1, 5);
        sViewsWithIds.put(R.id.txtColumn2, 6);
        sViewsWithIds.put(R.id.txtColumn3, 7);
        sViewsWithIds.put(R.id.rcyRank, 8);
        sViewsWithIds.put(R.id.txtEmptyDesc, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public OrderActivityPointRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 10 is the root slot plus nine ids. It must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OrderActivityPointRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: bindings[3] becomes btnDate, bindings[4] becomes btnType, bindings[8] becomes
        // rcyRank and bindings[2] becomes tabLayout. A class mismatch in the layout would throw on
        // cast.
        super(bindingComponent, root, 0
            , (com.flyco.roundview.RoundTextView) bindings[3]
            , (com.flyco.roundview.RoundTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.flyco.tablayout.SegmentTabLayout) bindings[2]
            , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Saves this binding on the root's tag after its layout tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit. requestRebind then schedules executeBindings rather
                // than running it now.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables exist, so every id is ignored and true is returned.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole rebind. Afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
