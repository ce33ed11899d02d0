/*
 * Fills CustomerActivityDuplicateCheckBinding from an inflated duplicate-check layout, including
 * the binding of its embedded search input layout. mapBindings returns five slots: the root
 * LinearLayout in 0, appBar in 1, toolbar in 2, the included layout's binding in 3 and container
 * in 4, and the private constructor casts them in that order. No variables exist, so binding work
 * only clears a dirty flag.
 */
package com.zl.module.customer.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.customer.R;

public class CustomerActivityDuplicateCheckBindingImpl extends CustomerActivityDuplicateCheckBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The include sits directly under the root, binding index 0, and its binding lands in slot 3,
    // which is why the id table below skips 3.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"search_input_layout"},
        new int[] {3},
        new int[] {com.zl.module.common.R.layout.search_input_layout});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.container, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CustomerActivityDuplicateCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // 5 covers slot 0 for the root, the three id slots and the include's slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CustomerActivityDuplicateCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[2]
        , (com.zl.module.common.databinding.SearchInputLayoutBinding) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
   * Bit 0 is set by invalidateAll and cleared by executeBindings; any nonzero value counts as
   * pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
