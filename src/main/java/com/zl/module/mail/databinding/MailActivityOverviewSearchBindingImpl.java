/*
 * Builds the overview search binding by walking the inflated tree once and handing the located
 * views to the abstract parent. A static table gives each id-bearing view an index, and
 * mapBindings fills an array of 11 slots: slot 0 is the CoordinatorLayout root, slots 1 to 10 the
 * views in the table. One dirty-flag word records whether a rebind is owed, but the layout has no
 * variables or observed fields, so running the bindings only clears that word.
 */
package com.zl.module.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MailActivityOverviewSearchBindingImpl extends MailActivityOverviewSearchBinding  {

    /**
     * No include tags are mapped for this layout, so mapBindings receives null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to array slots; these indexes fix where each constructor argument is
     * read, e.g. edtSearch goes to slot 3 and is passed as the fourth view argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zl.module.mail.R.id.appbar, 1);
        sViewsWithIds.put(com.zl.module.mail.R.id.searchIcon, 2);
        sViewsWithIds.put(com.zl.module.mail.R.id.edtSearch, 3);
        sViewsWithIds.put(com.zl.module.mail.R.id.clearIcon, 4);
        sViewsWithIds.put(com.zl.module.mail.R.id.btnCancel, 5);
        sViewsWithIds.put(com.zl.module.mail.R.id.txtCount, 6);
        sViewsWithIds.put(com.zl.module.mail.R.id.smartRefreshLayout, 7);
        sViewsWithIds.put(com.zl.module.mail.R.id.rcyList, 8);
        sViewsWithIds.put(com.zl.module.mail.R.id.statusLayout, 9);
        sViewsWithIds.put(com.zl.module.mail.R.id.txtDesc, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public MailActivityOverviewSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root plus the ten indexed views, so it must exceed the highest
        // index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MailActivityOverviewSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared since nothing observable is bound; each cast must match
        // the view's type in the layout or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root so
        // DataBindingUtil can retrieve it from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use; setting it means a full rebind is owed.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so this is true from construction until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because this layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; with no expressions to evaluate, the views keep whatever
            // state other code sets on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
