/*
 * Concrete binding for the main layout. mapBindings fills six slots: the DrawerLayout root at 0,
 * rootLayout at 1, the two included layouts as child bindings at 2 and 3, and the container and
 * bottom navigator at 4 and 5. The children are registered as contained bindings and observed as
 * local fields 0 and 1. Invalidation, pending checks, the lifecycle owner and execution all pass
 * through this binding to them. Dirty bits are 0x1 for the status layout, 0x2 for the menu and 0x4
 * for a full invalidate.
 */
package com.zl.module.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.BR;
import com.zl.module.mail.R;

public class MailActivityMainBindingImpl extends MailActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 6 matches the bindings array. setIncludes(0, ...) says the view in slot 0 holds the
        // mail_menu include, whose binding goes to slot 3; setIncludes(1, ...) puts the
        // mail_status_layout include under slot 1 into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"mail_menu"},
            new int[] {3},
            new int[] {R.layout.mail_menu});
        sIncludes.setIncludes(1, 
            new String[] {"mail_status_layout"},
            new int[] {2},
            new int[] {R.layout.mail_status_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.bottomNavigator, 5);
    }

    public MailActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MailActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: id 0 watches statusLayout and id 1 watches menu, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.zl.module.mail.databinding.MailMenuBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.zl.module.mail.databinding.MailStatusLayoutBinding) bindings[2]
            );
        this.drawerLayout.setTag(null);
        // Links the child to this binding, so a rebind request from the child is forwarded here.
        setContainedBinding(this.menu);
        this.rootLayout.setTag(null);
        setContainedBinding(this.statusLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full rebind refreshes them along with this
        // binding.
        statusLayout.invalidateAll();
        menu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts even when this binding's own flags are clear.
        if (statusLayout.hasPendingBindings()) {
            return true;
        }
        if (menu.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusLayout.setLifecycleOwner(lifecycleOwner);
        menu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusLayout((com.zl.module.mail.databinding.MailStatusLayoutBinding) object, fieldId);
            case 1 :
                return onChangeMenu((com.zl.module.mail.databinding.MailMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusLayout(com.zl.module.mail.databinding.MailStatusLayoutBinding StatusLayout, int fieldId) {
        // Only a change of the whole child binding marks it dirty; any other field id returns
        // false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenu(com.zl.module.mail.databinding.MailMenuBinding Menu, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // Running the children here, after clearing the flags, binds them in the same pass with
        // the status layout first.
        executeBindingsOn(statusLayout);
        executeBindingsOn(menu);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
