/*
 * Wires the country selector layout's views into the fields of its binding base class and keeps
 * one included search-input binding in step with it. The constructor has mapBindings walk the
 * inflated tree into a 14-slot array, using sIncludes for the included layout and sViewsWithIds
 * for views found by id, then passes each slot to the superclass in a fixed order. One long of
 * dirty bits records what must be rebound: invalidateAll sets it, and executeBindings clears it
 * and forwards the work to the included binding. No layout variables are bound, so the included
 * binding is the only observed source of change.
 */
package com.zl.module.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zl.module.common.BR;

public class ActivityCountrySelectorBindingImpl extends ActivityCountrySelectorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: index 0 is the root, 1 the inner LinearLayout, 2 the included search
        // layout's binding, and 3 to 13 the views mapped by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Declares that the view in slot 1 contains one include of search_input_layout, whose
        // binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"search_input_layout"},
            new int[] {2},
            new int[] {com.zl.module.common.R.layout.search_input_layout});
        // Each entry maps a view id to its slot in the bindings array, and the constructor's casts
        // read those same indices, so a renumbering here must be matched there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zl.module.common.R.id.appbar, 3);
        sViewsWithIds.put(com.zl.module.common.R.id.toolbar, 4);
        sViewsWithIds.put(com.zl.module.common.R.id.txtCancel, 5);
        sViewsWithIds.put(com.zl.module.common.R.id.bottomShadow, 6);
        sViewsWithIds.put(com.zl.module.common.R.id.smartRefreshLayout, 7);
        sViewsWithIds.put(com.zl.module.common.R.id.contentLayout, 8);
        sViewsWithIds.put(com.zl.module.common.R.id.rcyList, 9);
        sViewsWithIds.put(com.zl.module.common.R.id.contactIndexBar, 10);
        sViewsWithIds.put(com.zl.module.common.R.id.txtCurrentWord, 11);
        sViewsWithIds.put(com.zl.module.common.R.id.statusLayout, 12);
        sViewsWithIds.put(com.zl.module.common.R.id.txtDesc, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout innerLayout;

    public ActivityCountrySelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 must cover the highest slot index used (13) and match the size given to
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCountrySelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the included search binding, which
        // is the case 0 handled in onFieldChange.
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
        // Clears the tag the layout placed on the root and inner views so the binding marker does
        // not stay on them after mapping.
        this.activityContent.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        // Registers the included binding as a child of this one, so that its whole-object changes
        // reach onChangeSearchLayout.
        setContainedBinding(this.searchLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 rather than flag 0, because the included binding is invalidated
                // directly on the next line.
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
        // A rebind is still pending if the child has work, even when this binding's own flags are
        // clear.
        if (searchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and ignores the value, because the layout declares no
        // variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so that both bindings observe with one
        // lifecycle.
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
    private boolean onChangeSearchLayout(com.zl.module.common.databinding.SearchInputLayoutBinding SearchLayout, int fieldId) {
        // Only BR._all, meaning the whole included binding changed, marks flag 0; a change to any
        // single field returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child is bound, so a change arriving
            // during binding sets fresh flags instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): SearchLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
