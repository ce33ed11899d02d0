/*
 * Concrete binding for the contact-selected layout: mapBindings fills a 23-slot array from the
 * inflated tree using the id table, and the constructor casts the slots into the parent's fields.
 * The root itself, the DrawerLayout in slot 0, is a public field, so no private root field is
 * kept. Nothing is observed and no values are bound, so mDirtyFlags only records that a pass was
 * requested.
 */
package com.zl.module.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.R;

public class MailActivityContactSelectedBindingImpl extends MailActivityContactSelectedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are slot indices; slot 0 is kept for the root, which has no
        // entry here.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.txtTitle, 4);
        sViewsWithIds.put(R.id.btnFinish, 5);
        sViewsWithIds.put(R.id.searchLayout, 6);
        sViewsWithIds.put(R.id.edtSearch, 7);
        sViewsWithIds.put(R.id.btnFilter, 8);
        sViewsWithIds.put(R.id.smartRefreshLayout, 9);
        sViewsWithIds.put(R.id.txtHeaderText, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.rcyContact, 12);
        sViewsWithIds.put(R.id.statusLayout, 13);
        sViewsWithIds.put(R.id.txtDesc, 14);
        sViewsWithIds.put(R.id.menu, 15);
        sViewsWithIds.put(R.id.edtDay, 16);
        sViewsWithIds.put(R.id.txtPrimaryCategory, 17);
        sViewsWithIds.put(R.id.primaryCategory, 18);
        sViewsWithIds.put(R.id.txtSecondaryCategory, 19);
        sViewsWithIds.put(R.id.secondaryCategory, 20);
        sViewsWithIds.put(R.id.btnReset, 21);
        sViewsWithIds.put(R.id.btnConfirm, 22);
    }

    public MailActivityContactSelectedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: 0 for the DrawerLayout root, and 1 to 22 for the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MailActivityContactSelectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order, so each cast pairs a
        // field with its slot, for example btnConfirm with 22 and btnFilter with 8. A wrong index
        // breaks construction or binds the wrong view. The 0 is the observed field count.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[7]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[15]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[20]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            );
        // The root is reached through drawerLayout, so its mapping tag is cleared through that
        // field before setRootTag stores this binding on the view.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it stands for invalidate all.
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
        // There are no observed fields, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; the pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
