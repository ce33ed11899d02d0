/*
 * Builds the system settings binding by walking the inflated tree once and passing the located
 * views to the abstract parent. A static table gives each of the twelve id-bearing views an index;
 * mapBindings fills thirteen slots, slot 0 being the CoordinatorLayout root. Constructor arguments
 * are read from those slots out of table order, for example btnAboutUs is registered at 6 and is
 * the first view argument. A single dirty-flag bit marks a pending rebind, and running the
 * bindings only clears it, because no variables or observed fields exist.
 */
package com.zl.module.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MailActivitySystemSettingsBindingImpl extends MailActivitySystemSettingsBinding  {

    /**
     * No include tags are mapped for this layout, so mapBindings receives null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to array slots; these indexes decide where each constructor argument
     * is read, e.g. btnLogout at 12 is read from bindings[12] as a RoundTextView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zl.module.mail.R.id.toolbar, 1);
        sViewsWithIds.put(com.zl.module.mail.R.id.btnPermission, 2);
        sViewsWithIds.put(com.zl.module.mail.R.id.txtPermissionTip, 3);
        sViewsWithIds.put(com.zl.module.mail.R.id.btnUserAgreement, 4);
        sViewsWithIds.put(com.zl.module.mail.R.id.btnPrivacy, 5);
        sViewsWithIds.put(com.zl.module.mail.R.id.btnAboutUs, 6);
        sViewsWithIds.put(com.zl.module.mail.R.id.btnClearCache, 7);
        sViewsWithIds.put(com.zl.module.mail.R.id.txtCacheSize, 8);
        sViewsWithIds.put(com.zl.module.mail.R.id.btnVersion, 9);
        sViewsWithIds.put(com.zl.module.mail.R.id.txtVersion, 10);
        sViewsWithIds.put(com.zl.module.mail.R.id.btnCheck, 11);
        sViewsWithIds.put(com.zl.module.mail.R.id.btnLogout, 12);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public MailActivitySystemSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root in slot 0 plus twelve indexed views, so it must exceed
        // the highest index, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MailActivitySystemSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared since nothing observable is bound; each cast must match
        // the view's type in the layout or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (com.flyco.roundview.RoundTextView) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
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
