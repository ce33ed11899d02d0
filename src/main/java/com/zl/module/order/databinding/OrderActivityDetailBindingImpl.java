/*
 * Builds the concrete binding for order_activity_detail. mapBindings fills a 13-slot array: slot 0
 * is the CoordinatorLayout root, and slots 1 to 12 are the views listed in sViewsWithIds. The
 * private constructor casts those slots into the parent's fields. The layout has no variables or
 * expressions, so setVariable, onFieldChange and executeBindings do no view work. Only mDirtyFlags
 * changes, and reads and writes of it are synchronized on this.
 */
package com.zl.module.order.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.order.R;

public class OrderActivityDetailBindingImpl extends OrderActivityDetailBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id's number is its slot in the bindings array and must match the cast below. For
    // example, R.id.txtAmount goes to slot 9, which becomes the TextView field txtAmount.
    sViewsWithIds.put(R.id.topBar, 1);
    sViewsWithIds.put(R.id.appbar, 2);
    sViewsWithIds.put(R.id.slidingTabLayout, 3);
    sViewsWithIds.put(R.id.pager, 4);
    sViewsWithIds.put(R.id.txtOrderTitle, 5);
    sViewsWithIds.put(R.id.txtOrderId, 6);
    sViewsWithIds.put(R.id.txtCreateDate, 7);
    sViewsWithIds.put(R.id.txtType, 8);
    sViewsWithIds.put(R.id.txtAmount, 9);
    sViewsWithIds.put(R.id.txtProfit, 10);
    sViewsWithIds.put(R.id.txtCost, 11);
    sViewsWithIds.put(R.id.txtTaxRefund, 12);
  }
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public OrderActivityDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // 13 slots: the root at 0 plus the twelve ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private OrderActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (com.flyco.tablayout.SlidingTabLayout) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        );
    // The root has no entry in sViewsWithIds and sits in slot 0. Its tag is cleared, this binding
    // is recorded on the root, and the first binding pass is then scheduled.
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only dirty bit; requestRebind schedules executeBindings, which clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from invalidateAll until the next executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id and stores nothing, because the layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set; the invalidateAll call at the end of the constructor resets it to
   * 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
