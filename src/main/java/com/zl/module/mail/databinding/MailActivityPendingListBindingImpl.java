/*
 * Ties the pending-list layout to its parts: the included notice-list layout is built as a child
 * binding, and the toolbar is found by id. Invalidation, pending checks, the lifecycle owner and
 * execution are all forwarded to that child, so the two act as one unit. The dirty-flag word uses
 * two bits: 0x2 for a full rebind requested here, 0x1 for a whole-object change reported by the
 * child.
 */
package com.zl.module.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zl.module.mail.BR;

public class MailActivityPendingListBindingImpl extends MailActivityPendingListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots in all; setIncludes(0, ...) places the include inside the view at index 0,
        // the root, and puts its binding in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"mail_fragment_notice_list"},
            new int[] {1},
            new int[] {com.zl.module.mail.R.layout.mail_fragment_notice_list});
        // Only the toolbar needs an id lookup; it lands in slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zl.module.mail.R.id.topBar, 2);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public MailActivityPendingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 covers the root in slot 0, the included binding in slot 1 and the toolbar in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MailActivityPendingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, matching the child binding that onFieldChange watches as
        // field 0.
        super(bindingComponent, root, 1
            , (com.zl.module.mail.databinding.MailFragmentNoticeListBinding) bindings[1]
            , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[2]
            );
        // Registers content as a child so its changes reach onFieldChange and its bindings can run
        // from here.
        setContainedBinding(this.content);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh here also refreshes the included layout.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either this binding or the included one counts.
        if (content.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down makes the included layout observe with the same lifecycle as this
        // one.
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the content binding; any other id is ignored.
                return onChangeContent((com.zl.module.mail.databinding.MailFragmentNoticeListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(com.zl.module.mail.databinding.MailFragmentNoticeListBinding Content, int fieldId) {
        // Only a whole-object change, BR._all, sets bit 0x1; a specific field id returns false and
        // leaves the flags unchanged.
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
            mDirtyFlags = 0;
        }
        // Clears the flags first, then runs the child's pending bindings so the included views
        // update in the same pass.
        executeBindingsOn(content);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
