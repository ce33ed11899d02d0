/*
 * Concrete binding for mail_fragment_outbox that owns the included list-common binding and
 * forwards work to it. sIncludes tells mapBindings to build a MailFragmentListCommonBinding for
 * the include and store it in slot 1. The constructor registers that binding as a contained
 * binding and as local field 0. Dirty bit 0x2 means a full invalidate, and 0x1 means the child
 * reported a change. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also act on common, so the pair stays in step.
 */
package com.zl.module.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.BR;
import com.zl.module.mail.R;

public class MailFragmentOutboxBindingImpl extends MailFragmentOutboxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 2 to match the bindings array. setIncludes on index 0 declares that the root
        // contains one include, placed in slot 1 with layout mail_fragment_list_common.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"mail_fragment_list_common"},
            new int[] {1},
            new int[] {R.layout.mail_fragment_list_common});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootView;

    public MailFragmentOutboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: the FrameLayout root and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MailFragmentOutboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zl.module.mail.databinding.MailFragmentListCommonBinding) bindings[1]
            );
        // Registers this binding as the container of common, so rebind requests from common are
        // routed through this binding.
        setContainedBinding(this.common);
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full refresh covers both bindings.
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
        // Work still queued in the child counts as pending here too.
        if (common.hasPendingBindings()) {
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
        // Passes the same owner to the child so both bindings follow one lifecycle.
        common.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommon((com.zl.module.mail.databinding.MailFragmentListCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommon(com.zl.module.mail.databinding.MailFragmentListCommonBinding CommonObj, int fieldId) {
        // BR._all signals that anything in the child may have changed; other field ids are ignored
        // and return false.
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
        // Runs the child's pending bindings after this binding's flags are cleared.
        executeBindingsOn(common);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
