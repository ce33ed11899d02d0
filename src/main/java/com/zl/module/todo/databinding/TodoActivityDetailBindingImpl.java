package com.zl.module.todo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zl.module.todo.R;

public class TodoActivityDetailBindingImpl extends TodoActivityDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root. A new view id added here needs the next slot, 26, and
        // the 26 in the public constructor raised to 27.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnMark, 2);
        sViewsWithIds.put(R.id.btnFinish, 3);
        sViewsWithIds.put(R.id.btnMore, 4);
        sViewsWithIds.put(R.id.txtTitle, 5);
        sViewsWithIds.put(R.id.btnEdit, 6);
        sViewsWithIds.put(R.id.btnExecutor, 7);
        sViewsWithIds.put(R.id.imgExecutor, 8);
        sViewsWithIds.put(R.id.txtExecutor, 9);
        sViewsWithIds.put(R.id.btnDeadline, 10);
        sViewsWithIds.put(R.id.imgDeadline, 11);
        sViewsWithIds.put(R.id.txtDeadline, 12);
        sViewsWithIds.put(R.id.btnParticipant, 13);
        sViewsWithIds.put(R.id.imgParticipant, 14);
        sViewsWithIds.put(R.id.txtParticipant, 15);
        sViewsWithIds.put(R.id.btnRemind, 16);
        sViewsWithIds.put(R.id.imgRemind, 17);
        sViewsWithIds.put(R.id.txtRemind, 18);
        sViewsWithIds.put(R.id.remarkLayout, 19);
        sViewsWithIds.put(R.id.txtRemark, 20);
        sViewsWithIds.put(R.id.txtAttachmentTitle, 21);
        sViewsWithIds.put(R.id.btnFold, 22);
        sViewsWithIds.put(R.id.rcyAttachment, 23);
        sViewsWithIds.put(R.id.txtLabel1, 24);
        sViewsWithIds.put(R.id.rcyLog, 25);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public TodoActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 26 covers the root in slot 0 plus the 25 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private TodoActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must agree with the id table above. For example, bindings[10] is
        // R.id.btnDeadline, cast to RoundLinearLayout to match the btnDeadline parameter. The 0
        // means no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.flyco.roundview.RoundLinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.flyco.roundview.RoundLinearLayout) bindings[7]
            , (com.flyco.roundview.RoundTextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.flyco.roundview.RoundLinearLayout) bindings[13]
            , (com.flyco.roundview.RoundLinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.flyco.roundview.RoundFrameLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings puts the root view itself in slot 0, and the cast requires the layout's root
        // to be a CoordinatorLayout.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view back to this binding before the first rebind is requested.
        setRootTag(root);
        // Replaces the all-ones initial flag value with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs, because invalidateAll leaves the
     * flag at 1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id without storing it, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags. No view is updated, so the views keep whatever callers set on them
     * directly.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
