/*
 * Maps the eight identified views of the personal layout, under a LinearLayout root, into the
 * fields of MailFragmentPersonalBinding, and runs a binding pass that has no expressions to apply.
 * Construction maps the tree into a nine-slot array, feeds the slots to the superclass, tags the
 * root with this binding and requests a pass. executeBindings then clears the single dirty bit
 * that hasPendingBindings reads.
 */
package com.zl.module.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.R;

@SuppressWarnings("unchecked")
public class MailFragmentPersonalBindingImpl extends MailFragmentPersonalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These slot numbers drive the casts below. For example, btnFeedback sits in slot 7, and
        // bindings[7] is the first view argument, which the superclass stores in btnFeedback.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editLayout, 1);
        sViewsWithIds.put(R.id.imgAvatar, 2);
        sViewsWithIds.put(R.id.txtName, 3);
        sViewsWithIds.put(R.id.txtUserType, 4);
        sViewsWithIds.put(R.id.btnMsgCenter, 5);
        sViewsWithIds.put(R.id.unreadTip, 6);
        sViewsWithIds.put(R.id.btnFeedback, 7);
        sViewsWithIds.put(R.id.btnSettings, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public MailFragmentPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight ids plus slot 0 for the root give the nine slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MailFragmentPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the alphabetical field order of the superclass constructor, not
        // slot order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.flyco.roundview.RoundTextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the first pass with one dirty bit in place of the all-ones start value.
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
        // No observable fields are watched, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view values are set here.
            mDirtyFlags = 0;
        }
    }
    // pending-rebind bits; all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
}
