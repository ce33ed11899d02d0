/*
 * Links the mail detail screen's layout to a data-binding object. A static table gives 41 view ids
 * a slot each in a 42-entry array, and mapBindings fills that array from the inflated root. The
 * private constructor then passes each slot to the superclass as a typed view. The binding
 * declares no variables and observes no fields, so its rebind cycle only sets and clears
 * mDirtyFlags: invalidateAll marks it dirty and asks for a rebind, and executeBindings resets it
 * to zero. Both writes and the read in hasPendingBindings hold the object's lock.
 */
package com.zl.module.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zl.module.mail.R;

public class MailActvityDetailBindingImpl extends MailActvityDetailBinding  {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the bindings array, and slot 0 is kept for
        // the root, so numbering starts at 1. For example, R.id.btnBack gets slot 2, which the
        // private constructor reads back as bindings[2] and casts to ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.btnTest, 3);
        sViewsWithIds.put(R.id.btnPre, 4);
        sViewsWithIds.put(R.id.btnNext, 5);
        sViewsWithIds.put(R.id.btnMenu, 6);
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.todoLayout, 8);
        sViewsWithIds.put(R.id.txtProcessTime, 9);
        sViewsWithIds.put(R.id.btnFinishTodo, 10);
        sViewsWithIds.put(R.id.txtMailTitle, 11);
        sViewsWithIds.put(R.id.txtCustomerLabel, 12);
        sViewsWithIds.put(R.id.txtFromMail, 13);
        sViewsWithIds.put(R.id.btnAddrDetail, 14);
        sViewsWithIds.put(R.id.txtTime, 15);
        sViewsWithIds.put(R.id.failTitleLayout, 16);
        sViewsWithIds.put(R.id.txtFailTitle, 17);
        sViewsWithIds.put(R.id.txtFailDetail, 18);
        sViewsWithIds.put(R.id.trackLogLayout, 19);
        sViewsWithIds.put(R.id.txtLastestTrackLog, 20);
        sViewsWithIds.put(R.id.txtTrackCount, 21);
        sViewsWithIds.put(R.id.txtRemark, 22);
        sViewsWithIds.put(R.id.remarkLine, 23);
        sViewsWithIds.put(R.id.attachmentTitleLayout, 24);
        sViewsWithIds.put(R.id.txtAttachment, 25);
        sViewsWithIds.put(R.id.btnExpand, 26);
        sViewsWithIds.put(R.id.rcyAttachment, 27);
        sViewsWithIds.put(R.id.attachmentLine, 28);
        sViewsWithIds.put(R.id.container, 29);
        sViewsWithIds.put(R.id.statusLayout, 30);
        sViewsWithIds.put(R.id.imgStatus, 31);
        sViewsWithIds.put(R.id.txtStatusText, 32);
        sViewsWithIds.put(R.id.btnDelete, 33);
        sViewsWithIds.put(R.id.bottomBar, 34);
        sViewsWithIds.put(R.id.btnQuickReply, 35);
        sViewsWithIds.put(R.id.btnReply, 36);
        sViewsWithIds.put(R.id.txtReply, 37);
        sViewsWithIds.put(R.id.btnForward, 38);
        sViewsWithIds.put(R.id.txtForward, 39);
        sViewsWithIds.put(R.id.bottomBar2, 40);
        // The highest slot is 41, which is why the public constructor asks for 42 entries. Adding
        // a view needs a new slot here, a larger count there and a matching cast in the private
        // constructor.
        sViewsWithIds.put(R.id.btnSendMail, 41);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public MailActvityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and stores each view whose id appears in
        // sViewsWithIds at its mapped slot, with the root itself at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private MailActvityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the class of the view actually placed in that slot. A mismatch
        // throws ClassCastException while the binding is being built, not later when the field is
        // used.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.view.View) bindings[28]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[26]
            , (com.flyco.roundview.RoundTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.flyco.roundview.RoundTextView) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (com.flyco.roundview.RoundTextView) bindings[41]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (com.flyco.roundview.RoundTextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears whatever tag the root carried once the slot mapping has been read from the tree.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Runs last so that the first rebind request comes only after every view field is set. It
        // also replaces the all-ones starting value of mDirtyFlags with the single bit 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag this binding uses, because there are no variables or
                // fields that would need bits of their own.
                mDirtyFlags = 0x1L;
        }
        // Schedules a later executeBindings call instead of updating the views right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this returns true from construction until
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable fields are registered, so every change
        // notification is ignored and reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here, since no view depends on a variable.
            // hasPendingBindings then returns false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
