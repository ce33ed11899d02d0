/*
 * Builds the goods detail binding from an inflated view tree. A static table maps fifteen view ids
 * to slots 1 to 15, mapBindings collects the tree into a sixteen-slot array, and the constructor
 * hands those slots to the superclass in its parameter order, keeping slot 0 as the root
 * CoordinatorLayout. With no variables or observables, binding work reduces to setting and
 * clearing a dirty flag.
 */
package com.zl.module.order.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.zl.module.order.R;

public class OrderActivityPointGoodsDetailBindingImpl extends OrderActivityPointGoodsDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow layout order, but the constructor reads them in field order. For
        // example, btnExchange sits in slot 15 yet is the first superclass argument, bindings[15].
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgGoods, 2);
        sViewsWithIds.put(R.id.txtName, 3);
        sViewsWithIds.put(R.id.txtNeedPoint, 4);
        sViewsWithIds.put(R.id.txtLeft, 5);
        sViewsWithIds.put(R.id.descLayout, 6);
        sViewsWithIds.put(R.id.txtDesc, 7);
        sViewsWithIds.put(R.id.txtLabel1, 8);
        sViewsWithIds.put(R.id.numLayout, 9);
        sViewsWithIds.put(R.id.btnJian, 10);
        sViewsWithIds.put(R.id.txtNum, 11);
        sViewsWithIds.put(R.id.btnJia, 12);
        sViewsWithIds.put(R.id.txtPointLeft, 13);
        sViewsWithIds.put(R.id.txtCost, 14);
        sViewsWithIds.put(R.id.btnExchange, 15);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public OrderActivityPointGoodsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 16 is the root plus fifteen ids. Adding a view to the table means raising this count and
        // inserting its slot at the matching constructor position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private OrderActivityPointGoodsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced order: bindings[15] becomes btnExchange, bindings[12] becomes btnJia and
        // bindings[10] becomes btnJian. Each cast must match the view class in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.flyco.roundview.RoundTextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.flyco.roundview.RoundLinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.flyco.roundview.RoundLinearLayout) bindings[9]
            , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's layout tag after mapping, before the binding itself is stored there by
        // setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a first rebind, so hasPendingBindings reports true until executeBindings has
        // run.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Every variable id is accepted and dropped, since the layout declares none.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only binding work is resetting the flags under the same lock that invalidateAll
            // and hasPendingBindings use.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
