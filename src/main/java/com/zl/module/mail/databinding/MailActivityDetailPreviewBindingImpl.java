/*
 * Concrete binding for the detail-preview layout. A static id-to-slot table guides mapBindings as
 * it collects the views into an array. The private constructor casts each slot to its field type
 * and passes it to the parent. A long dirty flag, read and written under a lock on this object,
 * tracks whether a rebind is pending. Since the layout binds no variables and observes no fields,
 * executeBindings only resets that flag.
 */
package com.zl.module.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class MailActivityDetailPreviewBindingImpl extends MailActivityDetailPreviewBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 13, and slot 0 is kept for the root. That is why mapBindings below
        // is sized 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zl.module.mail.R.id.toolbar, 1);
        sViewsWithIds.put(com.zl.module.mail.R.id.txtSubject, 2);
        sViewsWithIds.put(com.zl.module.mail.R.id.txtReceiver, 3);
        sViewsWithIds.put(com.zl.module.mail.R.id.btnExpand, 4);
        sViewsWithIds.put(com.zl.module.mail.R.id.otherLayout, 5);
        sViewsWithIds.put(com.zl.module.mail.R.id.txtCopyTo, 6);
        sViewsWithIds.put(com.zl.module.mail.R.id.txtSecretTo, 7);
        sViewsWithIds.put(com.zl.module.mail.R.id.timingTip, 8);
        sViewsWithIds.put(com.zl.module.mail.R.id.approveTip, 9);
        sViewsWithIds.put(com.zl.module.mail.R.id.attachmentLayout, 10);
        sViewsWithIds.put(com.zl.module.mail.R.id.txtAttachmentTip, 11);
        sViewsWithIds.put(com.zl.module.mail.R.id.txtAttachment, 12);
        sViewsWithIds.put(com.zl.module.mail.R.id.container, 13);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public MailActivityDetailPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MailActivityDetailPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so approveTip is first and takes slot 9.
        // A slot mismatch here would surface as a ClassCastException or as the wrong view in a
        // field.
        super(bindingComponent, root, 0
            , (com.flyco.roundview.RoundTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (com.flyco.roundview.RoundTextView) bindings[8]
            , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Removes the tag on the root layout, then setRootTag stores this binding on the root view
        // for later lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit this binding uses. Any nonzero value makes
                // hasPendingBindings return true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock pairs with the writes in invalidateAll and executeBindings, so a flag set
            // on one thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and the value is dropped; the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, since the count passed to super is 0, so there is never a
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
