/*
 * Maps the empty-search-result layout, rooted at a LinearLayout, into the eight fields of
 * MailFragmentSearchResultEmptyBinding, with no variables or expressions to bind. Construction
 * runs mapBindings for nine slots, passes them on, keeps slot 0, tags the root and requests a
 * pass. executeBindings then only clears mDirtyFlags, which hasPendingBindings reads under the
 * same lock.
 */
package com.zl.module.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.R;

@SuppressWarnings("unchecked")
public class MailFragmentSearchResultEmptyBindingImpl extends MailFragmentSearchResultEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // btnAttachmentSearch is slot 6 but is the first superclass argument, which is why the
        // casts below are not in slot order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgStatus, 1);
        sViewsWithIds.put(R.id.txtDesc, 2);
        sViewsWithIds.put(R.id.btnGlobalSearch, 3);
        sViewsWithIds.put(R.id.btnSubjectSearch, 4);
        sViewsWithIds.put(R.id.btnTextSearch, 5);
        sViewsWithIds.put(R.id.btnAttachmentSearch, 6);
        sViewsWithIds.put(R.id.btnReceiverSearch, 7);
        sViewsWithIds.put(R.id.btnSenderSearch, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public MailFragmentSearchResultEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight ids plus slot 0 for the root give nine slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MailFragmentSearchResultEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the second argument, bindings[3], is the view with id btnGlobalSearch and
        // lands in the btnGlobalSearch field. A wrong index would bind one button to another's
        // field without any cast error, since all six share a type.
        super(bindingComponent, root, 0
            , (com.flyco.roundview.RoundTextView) bindings[6]
            , (com.flyco.roundview.RoundTextView) bindings[3]
            , (com.flyco.roundview.RoundTextView) bindings[7]
            , (com.flyco.roundview.RoundTextView) bindings[8]
            , (com.flyco.roundview.RoundTextView) bindings[4]
            , (com.flyco.roundview.RoundTextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets one dirty bit in place of the all-ones start value and schedules the first pass.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are watched, so this never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag, which makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // pending-rebind bits; all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
}
