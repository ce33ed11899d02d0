package com.zl.module.todo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zl.module.todo.R;

public class TodoActivityMainBindingImpl extends TodoActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 32 without gaps, and slot 0 is kept for the root, which has
        // no entry here. Adding an id needs a new slot number, a larger array size in the public
        // constructor and a matching cast in the private one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.btnLayout1, 4);
        sViewsWithIds.put(R.id.imgDrop1, 5);
        sViewsWithIds.put(R.id.txtLabel1, 6);
        sViewsWithIds.put(R.id.txtCount1, 7);
        sViewsWithIds.put(R.id.rcyList1, 8);
        sViewsWithIds.put(R.id.loadMore1, 9);
        sViewsWithIds.put(R.id.btnLayout2, 10);
        sViewsWithIds.put(R.id.imgDrop2, 11);
        sViewsWithIds.put(R.id.txtLabel2, 12);
        sViewsWithIds.put(R.id.txtCount2, 13);
        sViewsWithIds.put(R.id.rcyList2, 14);
        sViewsWithIds.put(R.id.loadMore2, 15);
        sViewsWithIds.put(R.id.btnLayout3, 16);
        sViewsWithIds.put(R.id.imgDrop3, 17);
        sViewsWithIds.put(R.id.txtLabel3, 18);
        sViewsWithIds.put(R.id.txtCount3, 19);
        sViewsWithIds.put(R.id.rcyList3, 20);
        sViewsWithIds.put(R.id.loadMore3, 21);
        sViewsWithIds.put(R.id.smartRefreshLayout, 22);
        sViewsWithIds.put(R.id.rcyList, 23);
        sViewsWithIds.put(R.id.statusLayout, 24);
        sViewsWithIds.put(R.id.txtDesc, 25);
        sViewsWithIds.put(R.id.btnAdd, 26);
        sViewsWithIds.put(R.id.bottomMenu, 27);
        sViewsWithIds.put(R.id.btnAll, 28);
        sViewsWithIds.put(R.id.imgCheck, 29);
        sViewsWithIds.put(R.id.txtAll, 30);
        sViewsWithIds.put(R.id.btnExit, 31);
        sViewsWithIds.put(R.id.btnDelete, 32);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    public TodoActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 33 is the root slot plus the 32 mapped ids, so it must stay above the highest
        // slot number in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private TodoActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order. For example, slot
        // 27 (bottomMenu) comes second, and slot 7 (txtCount1) is passed as a RoundTextView. A
        // slot that does not match its parameter gives a ClassCastException or fills the wrong
        // field.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[27]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (com.zl.module.common.widget.textview.LoadMoreView) bindings[9]
            , (com.zl.module.common.widget.textview.LoadMoreView) bindings[15]
            , (com.zl.module.common.widget.textview.LoadMoreView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[2]
            , (android.widget.TextView) bindings[30]
            , (com.flyco.roundview.RoundTextView) bindings[7]
            , (com.flyco.roundview.RoundTextView) bindings[13]
            , (com.flyco.roundview.RoundTextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            );
        this.rootView = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so a later lookup
        // from the root view returns this object.
        this.rootView.setTag(null);
        setRootTag(root);
        // Queues the first rebind; hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks pending work, and requestRebind then schedules
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: the argument is dropped and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the field count passed to super is 0, so no
        // change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because there are no variables to write into the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
