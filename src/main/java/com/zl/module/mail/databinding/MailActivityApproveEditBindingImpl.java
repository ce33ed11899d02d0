/*
 * Concrete binding for the approval-edit layout: it locates the views, wires in the included
 * attachment binding and keeps a small dirty-flag state. The static tables map view ids and the
 * include to slots of a 25-element array that mapBindings fills from the inflated tree, and the
 * private constructor casts those slots into the parent's fields. invalidateAll and
 * onChangeAttachmentLayout set bits in mDirtyFlags and schedule a rebind. executeBindings clears
 * the bits and lets the included binding run its own pending work, which is the only bind work
 * this layout does.
 */
package com.zl.module.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.BR;
import com.zl.module.mail.R;

public class MailActivityApproveEditBindingImpl extends MailActivityApproveEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 25 is the slot count and must match the size passed to mapBindings: slot 0 is the
        // CoordinatorLayout root, 1 the ConstraintLayout, 2 the include and 3 to 24 the views with
        // ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The include sits inside the view in slot 1, and its binding is stored in slot 2, which
        // the constructor casts to MailItemAttachmentAddedBinding.
        sIncludes.setIncludes(1, 
            new String[] {"mail_item_attachment_added"},
            new int[] {2},
            new int[] {com.zl.module.mail.R.layout.mail_item_attachment_added});
        // Keys are view ids and values are slot indices; a view found with one of these ids is
        // stored at that slot, so btnSubmit, for example, lands in slot 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.txtTip, 4);
        sViewsWithIds.put(R.id.tip1, 5);
        sViewsWithIds.put(R.id.startBarrier, 6);
        sViewsWithIds.put(R.id.txtTitle1, 7);
        sViewsWithIds.put(R.id.edtSubject, 8);
        sViewsWithIds.put(R.id.line1, 9);
        sViewsWithIds.put(R.id.tip2, 10);
        sViewsWithIds.put(R.id.txtTitle2, 11);
        sViewsWithIds.put(R.id.txtApprover, 12);
        sViewsWithIds.put(R.id.txtEnter1, 13);
        sViewsWithIds.put(R.id.line2, 14);
        sViewsWithIds.put(R.id.txtTitle3, 15);
        sViewsWithIds.put(R.id.txtMailSubject, 16);
        sViewsWithIds.put(R.id.txtEnter2, 17);
        sViewsWithIds.put(R.id.line3, 18);
        sViewsWithIds.put(R.id.txtTitle4, 19);
        sViewsWithIds.put(R.id.edtRemark, 20);
        sViewsWithIds.put(R.id.line4, 21);
        sViewsWithIds.put(R.id.txtTitle5, 22);
        sViewsWithIds.put(R.id.imgAdd, 23);
        sViewsWithIds.put(R.id.btnSubmit, 24);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public MailActivityApproveEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private MailActivityApproveEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order, so each cast pairs a
        // field with its slot, for example edtRemark with 20 and edtSubject with 8. A wrong index
        // gives a ClassCastException or a field bound to the wrong view. The 1 is the observed
        // field count, covering only attachmentLayout.
        super(bindingComponent, root, 1
            , (com.zl.module.mail.databinding.MailItemAttachmentAddedBinding) bindings[2]
            , (com.flyco.roundview.RoundTextView) bindings[24]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            );
        // Makes this binding the container of attachmentLayout, so rebind requests from the
        // included layout are routed through this binding.
        setContainedBinding(this.attachmentLayout);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; the same applies to mboundView1
        // below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with the invalidate-all bit 0x2, invalidates the included binding as
     * well, then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        attachmentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (attachmentLayout.hasPendingBindings()) {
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
        attachmentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is attachmentLayout; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAttachmentLayout((com.zl.module.mail.databinding.MailItemAttachmentAddedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAttachmentLayout(com.zl.module.mail.databinding.MailItemAttachmentAddedBinding ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true to ask for a rebind;
        // changes to single fields of the included binding are ignored here.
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
        // The flags are cleared under the lock before the work runs, so a change that arrives
        // during execution sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(attachmentLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachmentLayout
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
