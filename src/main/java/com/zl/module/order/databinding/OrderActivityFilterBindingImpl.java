/*
 * Builds the concrete binding for order_activity_filter. mapBindings fills 12 slots: slot 0 is the
 * LinearLayout root, and slots 1 to 11 come from sViewsWithIds. The private constructor hands
 * slots 1 to 11 to the parent's fields. The layout binds no variables, so each update pass only
 * clears mDirtyFlags, and every access to that field is synchronized on this.
 */
package com.zl.module.order.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.order.R;

public class OrderActivityFilterBindingImpl extends OrderActivityFilterBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Each number is a slot in the bindings array. For example, R.id.btnSure goes to slot 11 and
    // is cast to RoundTextView, becoming btnSure.
    sViewsWithIds.put(R.id.topBar, 1);
    sViewsWithIds.put(R.id.btnChooseTime1, 2);
    sViewsWithIds.put(R.id.btnChooseTime2, 3);
    sViewsWithIds.put(R.id.btnChooseTime3, 4);
    sViewsWithIds.put(R.id.btnChooseTime4, 5);
    sViewsWithIds.put(R.id.txtStartTime1, 6);
    sViewsWithIds.put(R.id.txtEndTime1, 7);
    sViewsWithIds.put(R.id.txtStartTime2, 8);
    sViewsWithIds.put(R.id.txtEndTime2, 9);
    sViewsWithIds.put(R.id.btnReset, 10);
    sViewsWithIds.put(R.id.btnSure, 11);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public OrderActivityFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // 12 slots: the root plus the eleven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private OrderActivityFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (com.flyco.roundview.RoundTextView) bindings[10]
        , (com.flyco.roundview.RoundTextView) bindings[11]
        );
    // The root is not listed in sViewsWithIds and comes from slot 0. Its tag is cleared and this
    // binding is recorded on it before the first rebind is requested.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single dirty bit; requestRebind later runs executeBindings, which resets it to 0.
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
    // Returns true for any id without storing it.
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
   * All bits set at first; the constructor's invalidateAll call reduces this to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
