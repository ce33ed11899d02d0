/*
 * Concrete binding for mail_menu that finds the layout's views once through mapBindings and tracks
 * a pending pass with one dirty-flag word. The layout has no variables or observed fields, so
 * onFieldChange reports no change and executeBindings only clears the flag.
 */
package com.zl.module.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.R;

public class MailMenuBindingImpl extends MailMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array mapBindings returns. Slot 0 is kept for the
        // root, so the size passed below is 6: five IDs plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAllEmail, 1);
        sViewsWithIds.put(R.id.txtAllEmail, 2);
        sViewsWithIds.put(R.id.imgAllChecked, 3);
        sViewsWithIds.put(R.id.rcyMailAccount, 4);
        sViewsWithIds.put(R.id.rcyMenu, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView boundRootView;

    public MailMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MailMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.boundRootView = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's layout tag has served mapBindings and is cleared here. setRootTag then stores
        // this binding on root so DataBindingUtil.getBinding can find it from the view.
        this.boundRootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared under the same monitor that hasPendingBindings reads, so a concurrent check sees
        // either the old or the cleared value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
