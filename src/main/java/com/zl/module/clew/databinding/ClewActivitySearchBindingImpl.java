/*
 * Concrete binding for the clew search layout, with one included binding. mapBindings fills a
 * 4-slot array: the root LinearLayout at 0, btnCancel at 1, the search_input_layout binding at 2
 * and container at 3. invalidateAll, hasPendingBindings and executeBindings each also reach that
 * included binding, besides this binding's own flag.
 */
package com.zl.module.clew.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.clew.R;

public class ClewActivitySearchBindingImpl extends ClewActivitySearchBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    // The include sits inside view 0, and its binding takes slot 2, built from the common module's
    // search_input_layout.
    sIncludes.setIncludes(0,
        new String[] {"search_input_layout"},
        new int[] {2},
        new int[] {com.zl.module.common.R.layout.search_input_layout});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btnCancel, 1);
    sViewsWithIds.put(R.id.container, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ClewActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ClewActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.zl.module.common.databinding.SearchInputLayoutBinding) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        );
    // Links searchLayout to this binding before invalidateAll runs. invalidateAll already uses
    // searchLayout through the field set in super().
    setContainedBinding(this.searchLayout);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    searchLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending here too.
    if (searchLayout.hasPendingBindings()) {
      return true;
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
    // Runs the included binding's pending work as part of this pass.
    executeBindingsOn(searchLayout);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
