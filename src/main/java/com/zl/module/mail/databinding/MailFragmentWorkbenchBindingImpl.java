/*
 * Concrete binding for the workbench layout. It maps fourteen views with ids and the LinearLayout
 * root into a fifteen-slot array, then hands them to the parent constructor in that constructor's
 * order. Nothing is observed and there are no variables. The dirty flag has one bit, which
 * invalidateAll sets and executeBindings clears, and hasPendingBindings reads it. Only the view
 * references matter after construction.
 */
package com.zl.module.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.R;

public class MailFragmentWorkbenchBindingImpl extends MailFragmentWorkbenchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is paired with its slot in the binding array. Slot 0 is the root, so the ids
        // take 1 to 14. For example, R.id.rcyFuncs lands in slot 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBell, 1);
        sViewsWithIds.put(R.id.imgBell, 2);
        sViewsWithIds.put(R.id.txtMessage, 3);
        sViewsWithIds.put(R.id.btnNotification, 4);
        sViewsWithIds.put(R.id.imgRing, 5);
        sViewsWithIds.put(R.id.txtTitle, 6);
        sViewsWithIds.put(R.id.txtUnreadCount, 7);
        sViewsWithIds.put(R.id.loadingView, 8);
        sViewsWithIds.put(R.id.btnTodo, 9);
        sViewsWithIds.put(R.id.imgRing2, 10);
        sViewsWithIds.put(R.id.txtTitle2, 11);
        sViewsWithIds.put(R.id.txtUnreadCount1, 12);
        sViewsWithIds.put(R.id.loadingView1, 13);
        sViewsWithIds.put(R.id.rcyFuncs, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MailFragmentWorkbenchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is the root slot plus the fourteen id slots, so it must stay one above the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MailFragmentWorkbenchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, bindings[4]
        // (btnNotification) comes second and bindings[14] (rcyFuncs) ninth. A view whose type
        // differs from its cast makes construction throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[8]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (com.flyco.roundview.RoundTextView) bindings[7]
            , (com.flyco.roundview.RoundTextView) bindings[12]
            );
        // The root LinearLayout always occupies slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit this layout uses.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every notice returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
