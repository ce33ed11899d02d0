/*
 * Turns an inflated contact-info tree into its binding. The static table places itemContentLayout
 * in slot 1 and btnAddNewContact in slot 2, and the root LinearLayout always sits in slot 0. No
 * variables exist, so a binding pass only resets the single dirty bit that invalidateAll sets.
 */
package com.zl.module.clew.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.clew.R;

public class ClewFragmentAddContactInfoBindingImpl extends ClewFragmentAddContactInfoBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The slot numbers here and the casts in the private constructor must agree, or the wrong view
    // is cast.
    sViewsWithIds.put(R.id.itemContentLayout, 1);
    sViewsWithIds.put(R.id.btnAddNewContact, 2);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ClewFragmentAddContactInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // The array holds 3 views: the root plus the two views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ClewFragmentAddContactInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after all fields are assigned, and schedules one pass through requestRebind.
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
      // A nonzero value means the pass scheduled by invalidateAll has not cleared the flag yet.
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
   * All bits set until the constructor's invalidateAll narrows the value to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
