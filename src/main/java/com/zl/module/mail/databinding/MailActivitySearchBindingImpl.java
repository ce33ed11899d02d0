/*
 * Ties the search layout to its parts: the included search layout is built as a child binding
 * inside a LinearLayout, and the cancel button and container are found by id. Invalidation,
 * pending checks, the lifecycle owner and execution are forwarded to the child, so both refresh
 * together. The dirty-flag word uses 0x2 for a full rebind requested here and 0x1 for a
 * whole-object change reported by the child.
 */
package com.zl.module.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zl.module.mail.BR;

public class MailActivitySearchBindingImpl extends MailActivitySearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots in all; setIncludes(1, ...) places the include inside the view at index 1,
        // the LinearLayout rather than the root, and puts its binding in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"mail_search_layout"},
            new int[] {2},
            new int[] {com.zl.module.mail.R.layout.mail_search_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // btnCancel goes to slot 3 and container to slot 4, after the slots taken by the root, the
        // LinearLayout and the include.
        sViewsWithIds.put(com.zl.module.mail.R.id.btnCancel, 3);
        sViewsWithIds.put(com.zl.module.mail.R.id.container, 4);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout searchContainer;

    public MailActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers root 0, LinearLayout 1, search binding 2, btnCancel 3 and container 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MailActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, matching the child binding watched as field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.zl.module.mail.databinding.MailSearchLayoutBinding) bindings[2]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The LinearLayout holding the include has no public field; it is kept here only so its
        // tag can be cleared like the root's.
        this.searchContainer = (android.widget.LinearLayout) bindings[1];
        this.searchContainer.setTag(null);
        // Registers searchLayout as a child so its changes reach onFieldChange and
        // executeBindingsOn can update it.
        setContainedBinding(this.searchLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh here also refreshes the included layout.
        searchLayout.invalidateAll();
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
        if (searchLayout.hasPendingBindings()) {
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
        searchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the searchLayout binding; any other id is ignored.
                return onChangeSearchLayout((com.zl.module.mail.databinding.MailSearchLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchLayout(com.zl.module.mail.databinding.MailSearchLayoutBinding SearchLayout, int fieldId) {
        // Only BR._all, a whole-object change, sets bit 0x1; a specific field id returns false
        // without touching the flags.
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
        executeBindingsOn(searchLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
