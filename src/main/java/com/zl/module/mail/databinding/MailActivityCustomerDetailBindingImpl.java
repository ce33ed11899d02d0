/*
 * Concrete binding for the customer-detail layout. A static table maps each view id to a slot in
 * the array that mapBindings fills by walking the root view. The constructor then hands those
 * slots to the parent as typed fields. One dirty-flag word shows whether a rebind is due:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each while
 * holding a lock on this object. No variable or observed field is used, so a rebind writes to no
 * view.
 */
package com.zl.module.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class MailActivityCustomerDetailBindingImpl extends MailActivityCustomerDetailBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the bindings array, and slot 0 is the root. The 8 ids therefore take
        // slots 1 to 8, and mapBindings is asked for 9 entries. For example, txtName maps to 2, so
        // bindings[2] becomes the txtName field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zl.module.mail.R.id.topBar, 1);
        sViewsWithIds.put(com.zl.module.mail.R.id.txtName, 2);
        sViewsWithIds.put(com.zl.module.mail.R.id.txtMailAccount, 3);
        sViewsWithIds.put(com.zl.module.mail.R.id.txtCustomerLabel, 4);
        sViewsWithIds.put(com.zl.module.mail.R.id.btnCreate, 5);
        sViewsWithIds.put(com.zl.module.mail.R.id.btnAddTo, 6);
        sViewsWithIds.put(com.zl.module.mail.R.id.segmentTabLayout, 7);
        sViewsWithIds.put(com.zl.module.mail.R.id.container, 8);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public MailActivityCustomerDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MailActivityCustomerDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, so btnAddTo comes first
        // and takes bindings[6]. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (com.flyco.tablayout.SegmentTabLayout) bindings[7]
            , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
            , (com.flyco.roundview.RoundTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root layout's tag, then setRootTag records this binding on root so a later
        // bind on the same view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag starts with every bit set, and this call narrows it to 0x1 and asks for a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The write happens under the lock so that hasPendingBindings on another thread
                // sees it before requestRebind schedules executeBindings.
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
        // Keeps no value and reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This only clears the flag, so hasPendingBindings becomes false; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
