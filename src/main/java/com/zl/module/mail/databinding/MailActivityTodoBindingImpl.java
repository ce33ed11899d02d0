/*
 * Concrete binding for mail_activity_todo: it walks the inflated hierarchy once, finds each view
 * by id and passes them to the abstract parent's constructor. The layout declares no variables or
 * observable fields, so the dirty-flag logic tracks a single bit that invalidateAll sets and
 * executeBindings clears without touching any view. Every read and write of mDirtyFlags happens
 * inside synchronized(this), which keeps hasPendingBindings consistent with the other two methods.
 */
package com.zl.module.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zl.module.mail.R;

public class MailActivityTodoBindingImpl extends MailActivityTodoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is taken by the
        // tagged root, so the ids fill slots 1 to 25.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.txtTodoCount, 2);
        sViewsWithIds.put(R.id.btnUnread, 3);
        sViewsWithIds.put(R.id.txtUnread, 4);
        sViewsWithIds.put(R.id.btnTodo, 5);
        sViewsWithIds.put(R.id.txtTodo, 6);
        sViewsWithIds.put(R.id.btnExamine, 7);
        sViewsWithIds.put(R.id.txtExamine, 8);
        sViewsWithIds.put(R.id.tipLoadingView1, 9);
        sViewsWithIds.put(R.id.txtTipsCount1, 10);
        sViewsWithIds.put(R.id.btnCustomer, 11);
        sViewsWithIds.put(R.id.txtCustomer, 12);
        sViewsWithIds.put(R.id.btnBusi, 13);
        sViewsWithIds.put(R.id.txtBusi, 14);
        sViewsWithIds.put(R.id.btnClew, 15);
        sViewsWithIds.put(R.id.txtClew, 16);
        sViewsWithIds.put(R.id.btnSuggestBusi, 17);
        sViewsWithIds.put(R.id.txtSuggestBusi, 18);
        sViewsWithIds.put(R.id.tipLoadingView, 19);
        sViewsWithIds.put(R.id.txtTipsCount, 20);
        sViewsWithIds.put(R.id.btnSea, 21);
        sViewsWithIds.put(R.id.txtSea, 22);
        sViewsWithIds.put(R.id.btnNoChat, 23);
        sViewsWithIds.put(R.id.imgMenu, 24);
        sViewsWithIds.put(R.id.txtNoChat, 25);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * 26 is the array size: the root in slot 0 plus the 25 id slots above; sIncludes is null
     * because the layout includes no other bound layouts.
     */
    public MailActivityTodoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are cast into the parent's parameter order, which differs from slot order; for example
     * R.id.btnBusi maps to slot 13, so bindings[13] becomes the first view argument. The 0 means
     * no observable fields are watched.
     */
    private MailActivityTodoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[24]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[19]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[9]
            , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (com.flyco.roundview.RoundTextView) bindings[20]
            , (com.flyco.roundview.RoundTextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.flyco.roundview.RoundTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The root is in slot 0 because mapBindings finds it by its layout tag, not by id;
        // setTag(null) clears that tag, and setRootTag then records this binding on the root so it
        // can be found from the view later.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs because 0x1 is the only flag this binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included layouts there are no child bindings to consult, so only this binding's
        // own flags decide the answer.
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
        // No fields are observed (0 was passed as the local field count), so no change
        // notification can ever need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags: with no variables or expressions there is nothing to push into
        // the views, so they keep what the layout inflated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
