/*
 * Binds the drafts fragment, whose layout is a FrameLayout wrapping an included common list
 * layout. The included layout has its own binding, and this class chains to it: invalidation,
 * pending checks, the lifecycle owner and execution are each passed down to common after the
 * parent's own step. Two dirty bits are kept: 0x1 for a whole-object change reported by common,
 * and 0x2 for a full invalidation.
 */
package com.zl.module.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.BR;
import com.zl.module.mail.R;

public class MailFragmentDraftsBindingImpl extends MailFragmentDraftsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Include group 0 means the include sits in the root view at slot 0. Its binding is placed
        // in slot 1, so two slots are mapped and no other view needs an id.
        sIncludes.setIncludes(0, 
            new String[] {"mail_fragment_list_common"},
            new int[] {1},
            new int[] {R.layout.mail_fragment_list_common});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MailFragmentDraftsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MailFragmentDraftsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding, and field 0 is the
        // id onFieldChange matches.
        super(bindingComponent, root, 1
            , (com.zl.module.mail.databinding.MailFragmentListCommonBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.common);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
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
        if (common.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // Only a whole-object change (BR._all) sets bit 0x1 and asks for a rebind. A change to any
        // single property of common returns false. Example: flags of 0x2 after construction become
        // 0x3 when common reports _all.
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
        // Flags are cleared before the child runs. A change that common reports while executing
        // therefore sets a fresh bit instead of being wiped.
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
