/*
 * Concrete binding for the edit-userinfo layout. The static table lists the ten ids the binding
 * keeps and the array slot each one goes to. The private constructor casts those slots into the
 * parent's fields and then requests a first rebind. The only state is the dirty flag, guarded by a
 * lock on this object. No variables or observed fields exist, so a rebind just clears that flag.
 */
package com.zl.module.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class MailActivityEditUserinfoBindingImpl extends MailActivityEditUserinfoBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 10 with 0 reserved for the root, which is why 11 entries are passed
        // to mapBindings. For example, edtMobile maps to 7 and bindings[7] becomes edtMobile.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zl.module.mail.R.id.toolbar, 1);
        sViewsWithIds.put(com.zl.module.mail.R.id.contentLayout, 2);
        sViewsWithIds.put(com.zl.module.mail.R.id.imgHead, 3);
        sViewsWithIds.put(com.zl.module.mail.R.id.btnUploadAvatar, 4);
        sViewsWithIds.put(com.zl.module.mail.R.id.edtName, 5);
        sViewsWithIds.put(com.zl.module.mail.R.id.edtUserName, 6);
        sViewsWithIds.put(com.zl.module.mail.R.id.edtMobile, 7);
        sViewsWithIds.put(com.zl.module.mail.R.id.btnFinish, 8);
        sViewsWithIds.put(com.zl.module.mail.R.id.loadingLayout, 9);
        sViewsWithIds.put(com.zl.module.mail.R.id.txtLoadingText, 10);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public MailActivityEditUserinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MailActivityEditUserinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the parent constructor, not the slots: btnFinish is first and takes
        // bindings[8]. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.flyco.roundview.RoundTextView) bindings[8]
            , (com.flyco.roundview.RoundTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root layout's tag and then records this binding on root with setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag starts with all bits set; this call lowers it to 0x1 and schedules
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag inside the lock keeps it in step with the reads in
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true until executeBindings has reset the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and answers true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked fields there is nothing to observe, so the answer is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated here; the flag reset alone ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
