/*
 * Binds the unread layout: a FrameLayout root plus one included list layout held as the child
 * binding common. mapBindings fills a two-slot array, with the root in slot 0 and the include's
 * binding in slot 1. Construction registers the child and marks all bits dirty. Invalidation,
 * pending checks, lifecycle and execution then forward to the child. Bit 0 records child notices
 * and bit 1 records a full invalidation; executeBindings clears both and then runs the child's
 * pass.
 */
package com.zl.module.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.BR;
import com.zl.module.mail.R;

public class MailFragmentUnreadBindingImpl extends MailFragmentUnreadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include hangs under slot 0 (the root) and is placed in slot 1 from
        // mail_fragment_list_common.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"mail_fragment_list_common"},
            new int[] {1},
            new int[] {R.layout.mail_fragment_list_common});
        // Only the root and the include are tracked, so there is no id map.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MailFragmentUnreadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MailFragmentUnreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the child binding, which is matched as localFieldId 0 below.
        super(bindingComponent, root, 1
            , (com.zl.module.mail.databinding.MailFragmentListCommonBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Hooks the child to this binding so that the child's changes call onFieldChange here.
        setContainedBinding(this.common);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Keeps only bit 1 (0x2). For example, a later child notice ORs in 0x1, giving
                // 0x3, until executeBindings resets the flags to 0.
                mDirtyFlags = 0x2L;
        }
        // Without this call the child could keep stale values after a full invalidation.
        common.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when the parent's own flags are 0.
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so that the included layout observes with the same lifecycle.
        common.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommon_((com.zl.module.mail.databinding.MailFragmentListCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon_(com.zl.module.mail.databinding.MailFragmentListCommonBinding Common_, int fieldId) {
        // Only BR._all marks this binding dirty. Notices for a single field of the child return
        // false.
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
            // Reset before delegating, so a notice that arrives while the child rebinds is kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(common);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): common
        flag 1 (0x2L): null
        flag mapping end*/
}
