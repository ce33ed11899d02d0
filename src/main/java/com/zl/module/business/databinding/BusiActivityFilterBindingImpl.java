/*
 * Implements the filter-screen binding for a layout with no bound variables or expressions. The
 * constructor walks the inflated tree once into an 18-slot array: the root CoordinatorLayout goes
 * in slot 0 and seventeen id-bearing views in slots 1 to 17. It then passes those slots to the
 * parent constructor in its field order. A dirty-flag field that starts with every bit set tracks
 * pending rebinds: invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings only clears it since no view values are computed.
 */
package com.zl.module.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zl.module.business.R;

public class BusiActivityFilterBindingImpl extends BusiActivityFilterBinding  {

    /**
     * Null since the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 17 with 0 kept for the root, so the array size passed to
        // mapBindings is 18; a new id needs the next slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.tagLayout1, 2);
        sViewsWithIds.put(R.id.tagLayout2, 3);
        sViewsWithIds.put(R.id.btnType, 4);
        sViewsWithIds.put(R.id.txtType, 5);
        sViewsWithIds.put(R.id.btnStage, 6);
        sViewsWithIds.put(R.id.txtStage, 7);
        sViewsWithIds.put(R.id.btnFrom, 8);
        sViewsWithIds.put(R.id.txtFrom, 9);
        sViewsWithIds.put(R.id.btnReason, 10);
        sViewsWithIds.put(R.id.txtReason, 11);
        sViewsWithIds.put(R.id.txtStartTime1, 12);
        sViewsWithIds.put(R.id.txtEndTime1, 13);
        sViewsWithIds.put(R.id.txtStartTime3, 14);
        sViewsWithIds.put(R.id.txtEndTime3, 15);
        sViewsWithIds.put(R.id.btnReset, 16);
        sViewsWithIds.put(R.id.btnSure, 17);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public BusiActivityFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 18-entry array by searching the root's tree for the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private BusiActivityFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views alphabetically, so slots are read out of order: btnFrom is slot
        // 8, btnReason 10, btnReset 16; a cast throws ClassCastException if an id's view type in
        // the layout differs.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[2]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[3]
            , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the layout root, a CoordinatorLayout here.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag stores this binding on it under its
        // own key for later lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Under the lock guarding mDirtyFlags, bit 0x1 marks a full rebind as pending before
        // requestRebind schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, which holds from construction until executeBindings
            // resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are matched, so any id returns true and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local observable fields, so no case applies and the result is always false,
        // meaning no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all the pass does; views keep the values callers set on them
            // directly.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
