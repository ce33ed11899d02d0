/*
 * Concrete binding for busi_act_list that holds no variables, so its work is limited to finding
 * views once and tracking a dirty flag. The constructor resolves every view into a 14-slot array,
 * passes thirteen of them to the base constructor, keeps slot 0, the CoordinatorLayout root, for
 * itself, and then invalidates so a rebind is requested. executeBindings only clears mDirtyFlags,
 * which hasPendingBindings reads; both methods, like invalidateAll, synchronize on this.
 */
package com.zl.module.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.business.R;
import com.zl.module.common.widget.OrderByIndicator;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public class BusiActListBindingImpl extends BusiActListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The constructor casts by these slot numbers; for example, slot 11 must be rcyList and slot 10
   * must be smartRefreshLayout. If a number changes here but the matching cast does not, the wrong
   * view is passed in or a ClassCastException is thrown.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.topBar, 2);
    sViewsWithIds.put(R.id.btnOrderByFollowTime, 3);
    sViewsWithIds.put(R.id.followIndicator, 4);
    sViewsWithIds.put(R.id.btnOrderByAmount, 5);
    sViewsWithIds.put(R.id.amountIndicator, 6);
    sViewsWithIds.put(R.id.btnFilter, 7);
    sViewsWithIds.put(R.id.btnChooseSubordinate, 8);
    sViewsWithIds.put(R.id.txtSubordinate, 9);
    sViewsWithIds.put(R.id.smartRefreshLayout, 10);
    sViewsWithIds.put(R.id.rcyList, 11);
    sViewsWithIds.put(R.id.statusLayout, 12);
    sViewsWithIds.put(R.id.txtDesc, 13);
  }
  @NonNull
  private final CoordinatorLayout mboundView0;

  public BusiActListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: the root at 0 plus the 13 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private BusiActListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 0 means no observable fields are watched, which is consistent with
    // onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (OrderByIndicator) bindings[6]
        , (AppBarLayout) bindings[1]
        , (FrameLayout) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (OrderByIndicator) bindings[4]
        , (RecyclerView) bindings[11]
        , (SmartRefreshLayout) bindings[10]
        , (LinearLayout) bindings[12]
        , (CommonToolbar) bindings[2]
        , (TextView) bindings[13]
        , (TextView) bindings[9]
        );
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 1 is used; any nonzero value makes hasPendingBindings return true.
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
    // Accepts any id and stores nothing, because this class has no variable fields.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * All bits are set at creation and narrowed to 1 by the constructor's invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  protected void executeBindings() {
    // No view is written here; the pass only marks the binding as up to date.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
