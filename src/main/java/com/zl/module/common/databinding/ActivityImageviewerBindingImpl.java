/*
 * Supplies the concrete binding for the image viewer layout: mapBindings collects the root frame
 * and seven id-mapped views into an 8-slot array, and the constructor passes slots 1 to 7 to the
 * base class in that class's parameter order. No variables, includes or observed fields exist, so
 * one dirty flag, set by invalidateAll and cleared by executeBindings, is the only state.
 */
package com.zl.module.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityImageviewerBindingImpl extends ActivityImageviewerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags.
        sIncludes = null;
        // Ids map to slots 1 to 7 in tree order, with slot 0 reserved for the root; the
        // constructor reads the same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zl.module.common.R.id.contentLayout, 1);
        sViewsWithIds.put(com.zl.module.common.R.id.toolbar, 2);
        sViewsWithIds.put(com.zl.module.common.R.id.btnBack, 3);
        sViewsWithIds.put(com.zl.module.common.R.id.txtTitle, 4);
        sViewsWithIds.put(com.zl.module.common.R.id.btnMenu, 5);
        sViewsWithIds.put(com.zl.module.common.R.id.txtIndex, 6);
        sViewsWithIds.put(com.zl.module.common.R.id.btnDownload, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public ActivityImageviewerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityImageviewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot numbers; for example,
        // btnDownload is slot 7 but the second argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.flyco.roundview.RoundTextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // The root frame has no base-class field, so it is kept here, and its binding tag is
        // cleared.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single flag and requests a rebind.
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
            // Clearing the flags is the whole job, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
