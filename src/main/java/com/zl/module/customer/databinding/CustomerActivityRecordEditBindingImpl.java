/*
 * Binds the record-edit screen's layout, which has fifteen views with ids, to typed fields in the
 * parent binding class. It does this through a 16-slot array in which slot 0 is the
 * CoordinatorLayout root. The layout declares no variables or observed fields. Every rebind only
 * clears the dirty flags. So the class's runtime job is to hand out view references and report
 * whether a pass is pending.
 */
package com.zl.module.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zl.module.customer.R;

public class CustomerActivityRecordEditBindingImpl extends CustomerActivityRecordEditBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so these ids take slots 1 to 15, and the length 16 passed below must stay one above
     * the highest slot.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.txtLabel1, 2);
        sViewsWithIds.put(R.id.edtContent, 3);
        sViewsWithIds.put(R.id.btnQuickRecord, 4);
        sViewsWithIds.put(R.id.btnPhone, 5);
        sViewsWithIds.put(R.id.btnMeet, 6);
        sViewsWithIds.put(R.id.btnSocial, 7);
        sViewsWithIds.put(R.id.btnSelectTime, 8);
        sViewsWithIds.put(R.id.txtTime, 9);
        sViewsWithIds.put(R.id.txtContactLabel, 10);
        sViewsWithIds.put(R.id.btnSelectContact, 11);
        sViewsWithIds.put(R.id.txtContact, 12);
        sViewsWithIds.put(R.id.contactLine, 13);
        sViewsWithIds.put(R.id.txtUploadLabel, 14);
        sViewsWithIds.put(R.id.rcyAttachList, 15);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public CustomerActivityRecordEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once and collects the root plus each id-mapped view into a
        // 16-element array, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CustomerActivityRecordEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Each cast depends on the slot
        // numbers in sViewsWithIds, so reordering one side without the other puts the wrong view
        // in a field.
        super(bindingComponent, root, 0
            , (com.flyco.roundview.RoundTextView) bindings[6]
            , (com.flyco.roundview.RoundTextView) bindings[5]
            , (com.flyco.roundview.RoundTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (com.flyco.roundview.RoundTextView) bindings[7]
            , (android.view.View) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag once it has been collected, so the view no longer carries that
        // marker.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so the first rebind request sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it stands for "everything", as the mapping at the
                // bottom notes.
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
        synchronized(this) {
            // Nothing here reads the flags before resetting them, because the layout has no
            // binding expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
