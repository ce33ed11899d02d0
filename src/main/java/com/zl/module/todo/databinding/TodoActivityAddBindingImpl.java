package com.zl.module.todo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zl.module.todo.R;

public class TodoActivityAddBindingImpl extends TodoActivityAddBinding  {

    /**
     * No included layouts are declared, so mapBindings has no include slots to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root view, so the 38 ids here take slots 1 through 38. The 39
        // passed to mapBindings must stay one more than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.btnMark, 4);
        sViewsWithIds.put(R.id.btnMore, 5);
        sViewsWithIds.put(R.id.txtTip, 6);
        sViewsWithIds.put(R.id.edtTitle, 7);
        sViewsWithIds.put(R.id.btnEdit, 8);
        sViewsWithIds.put(R.id.txtLabel1, 9);
        sViewsWithIds.put(R.id.btnExecutor, 10);
        sViewsWithIds.put(R.id.imgExecutor, 11);
        sViewsWithIds.put(R.id.txtExecutor, 12);
        sViewsWithIds.put(R.id.imgEnter1, 13);
        sViewsWithIds.put(R.id.txtLabel2, 14);
        sViewsWithIds.put(R.id.btnParticipant, 15);
        sViewsWithIds.put(R.id.imgParticipant, 16);
        sViewsWithIds.put(R.id.txtParticipant, 17);
        sViewsWithIds.put(R.id.imgEnter2, 18);
        sViewsWithIds.put(R.id.txtLabel3, 19);
        sViewsWithIds.put(R.id.btnDeadline, 20);
        sViewsWithIds.put(R.id.imgDeadline, 21);
        sViewsWithIds.put(R.id.txtDeadline, 22);
        sViewsWithIds.put(R.id.imgEnter3, 23);
        sViewsWithIds.put(R.id.txtLabel4, 24);
        sViewsWithIds.put(R.id.btnRemind, 25);
        sViewsWithIds.put(R.id.imgRemind, 26);
        sViewsWithIds.put(R.id.txtRemind, 27);
        sViewsWithIds.put(R.id.imgEnter4, 28);
        sViewsWithIds.put(R.id.txtLabel5, 29);
        sViewsWithIds.put(R.id.remarkLayout, 30);
        sViewsWithIds.put(R.id.edtRemark, 31);
        sViewsWithIds.put(R.id.btnAttachment, 32);
        sViewsWithIds.put(R.id.txtAttachmentTitle, 33);
        sViewsWithIds.put(R.id.btnFold, 34);
        sViewsWithIds.put(R.id.rcyAttachment, 35);
        sViewsWithIds.put(R.id.btnSure, 36);
        sViewsWithIds.put(R.id.btnMarkFinish, 37);
        sViewsWithIds.put(R.id.btnRestart, 38);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public TodoActivityAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and stores each view whose id is in
        // sViewsWithIds at that id's slot, for example R.id.toolbar at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private TodoActivityAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order, so each index must
        // match the id table. For example, the first argument is bindings[32], which the table
        // assigns to R.id.btnAttachment. A view whose type differs from its cast throws
        // ClassCastException here. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[4]
            , (com.flyco.roundview.RoundTextView) bindings[37]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[25]
            , (com.flyco.roundview.RoundTextView) bindings[38]
            , (com.flyco.roundview.RoundTextView) bindings[36]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (com.flyco.roundview.RoundFrameLayout) bindings[30]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 holds the root CoordinatorLayout, which mapBindings fills from root itself.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the view tag left on the root once mapping is done.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones. This call replaces
        // that value with 1 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Marks the whole binding dirty with the single flag bit, then asks for executeBindings to be
     * scheduled. requestRebind runs only after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag word means a rebind is still owed. After executeBindings clears the flags,
     * this returns false.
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
     * The layout declares no variables, so nothing is stored and every id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observables are registered (the local field count is 0), so a field change never triggers
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no binding expressions, executing bindings only resets the dirty flags to 0.
     * hasPendingBindings then returns false until the next invalidateAll.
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
