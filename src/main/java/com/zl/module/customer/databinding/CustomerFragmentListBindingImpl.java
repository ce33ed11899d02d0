/*
 * Finds each view of customer_fragment_list by id once, stores it in the fields of the abstract
 * parent, and wires in the included order-by binding. Static tables built at class load tell
 * mapBindings which array slot each view goes to, and the constructor casts those slots into the
 * parent's fields. One long, mDirtyFlags, guarded by synchronizing on this, tracks pending work.
 * Invalidation and whole changes in the include set bits, hasPendingBindings reads them, and
 * executeBindings clears them and forwards the pass to the include.
 */
package com.zl.module.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zl.module.customer.BR;
import com.zl.module.customer.R;

public class CustomerFragmentListBindingImpl extends CustomerFragmentListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 for the root, 1 for the include, and 2 to 9 for the views with ids below;
        // setIncludes on slot 0 puts the customer_layout_orderby include under the root into slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"customer_layout_orderby"},
            new int[] {1},
            new int[] {com.zl.module.customer.R.layout.customer_layout_orderby});
        // The slot numbers here must match the constructor's casts, e.g. btnAdd is stored at 9 and
        // read back as bindings[9].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnChooseSubordinate, 2);
        sViewsWithIds.put(R.id.txtSubordinate, 3);
        sViewsWithIds.put(R.id.txtResultCount, 4);
        sViewsWithIds.put(R.id.smartRefreshLayout, 5);
        sViewsWithIds.put(R.id.rcyList, 6);
        sViewsWithIds.put(R.id.statusLayout, 7);
        sViewsWithIds.put(R.id.txtDesc, 8);
        sViewsWithIds.put(R.id.btnAdd, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public CustomerFragmentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled ten-slot array that the
        // private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CustomerFragmentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for the included binding, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.flyco.roundview.RoundTextView) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (com.zl.module.customer.databinding.CustomerLayoutOrderbyBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag drops its layout marker; setRootTag then attaches this binding
        // to the root view.
        this.rootLayout.setTag(null);
        // Registers the include so that its change events reach onFieldChange as local field 0.
        setContainedBinding(this.orderByLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2, apart from the 0x1 bit for orderByLayout, so hasPendingBindings
                // stays true until executeBindings runs; the include is invalidated too, and a
                // rebind is scheduled.
                mDirtyFlags = 0x2L;
        }
        orderByLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are zero.
        if (orderByLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the include shares its parent's lifecycle owner.
        orderByLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0, the include, is observed; any other id returns false.
            case 0 :
                return onChangeOrderByLayout(((com.zl.module.customer.databinding.CustomerLayoutOrderbyBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeOrderByLayout(com.zl.module.customer.databinding.CustomerLayoutOrderbyBinding ViewModel, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and reports true; specific field ids
        // are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variable id as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work starts, so changes that arrive in
            // the meantime set fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(orderByLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderByLayout
    flag mapping end*/
}
