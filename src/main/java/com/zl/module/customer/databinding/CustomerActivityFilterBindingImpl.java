/*
 * Turns an inflated filter layout into the nineteen view fields of CustomerActivityFilterBinding.
 * The static table numbers view ids 1 to 19 in the same order the private constructor reads the
 * bindings array, mapBindings fills that 20-slot array from the view tree, and slot 0 holds the
 * root LinearLayout. With no variables, binding reduces to setting and clearing one dirty flag.
 */
package com.zl.module.customer.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.customer.R;

public class CustomerActivityFilterBindingImpl extends CustomerActivityFilterBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow the field order: toolbar is 1, the two tag layouts 2 and 3, then each
    // btn and txt pair, ending with btnReset at 18 and btnSure at 19.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.levelTagLayout, 2);
    sViewsWithIds.put(R.id.followTagLayout, 3);
    sViewsWithIds.put(R.id.btnCountryBelongs, 4);
    sViewsWithIds.put(R.id.txtCountryBelongs, 5);
    sViewsWithIds.put(R.id.btnCustomerFrom, 6);
    sViewsWithIds.put(R.id.txtCustomerFrom, 7);
    sViewsWithIds.put(R.id.btnCustomerGroup, 8);
    sViewsWithIds.put(R.id.txtCustomerGroup, 9);
    sViewsWithIds.put(R.id.btnCustomerLabels, 10);
    sViewsWithIds.put(R.id.txtCustomerLabels, 11);
    sViewsWithIds.put(R.id.btnCustomerType, 12);
    sViewsWithIds.put(R.id.txtCustomerType, 13);
    sViewsWithIds.put(R.id.btnFollower, 14);
    sViewsWithIds.put(R.id.txtFollower, 15);
    sViewsWithIds.put(R.id.btnMainProduct, 16);
    sViewsWithIds.put(R.id.txtMainProduct, 17);
    sViewsWithIds.put(R.id.btnReset, 18);
    sViewsWithIds.put(R.id.btnSure, 19);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CustomerActivityFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // 20 is slot 0 for the root plus nineteen id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private CustomerActivityFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Each cast type must match the view declared in the layout for that id, or construction
    // throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
        , (com.zhy.view.flowlayout.TagFlowLayout) bindings[2]
        , (com.zhy.view.flowlayout.TagFlowLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root tag; setRootTag stores this binding on root instead.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests the first rebind.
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
      // Pending from construction until the first executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is accepted without effect.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so running bindings just marks them done.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * All ones at creation and bit 0 alone after the constructor's invalidateAll; read and written
   * under the instance lock in every method that uses it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
