/*
 * Concrete binding for the history fragment layout. mapBindings walks the inflated root and places
 * each view whose id is in the static table into its numbered slot. The constructor then passes
 * slots 1 to 5 to the parent's fields and keeps slot 0, the root LinearLayout. Nothing is bound
 * from data, so the long dirty flag is the only state and executeBindings merely resets it.
 */
package com.zl.module.customer.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.customer.R;

public class CustomerFragmentHistoryBindingImpl extends CustomerFragmentHistoryBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.historyTitleLayout, 1);
    sViewsWithIds.put(R.id.btnDelete, 2);
    sViewsWithIds.put(R.id.rcyList, 3);
    sViewsWithIds.put(R.id.txtSuggestTitle, 4);
    sViewsWithIds.put(R.id.rcySuggestList, 5);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CustomerFragmentHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // Six slots: the root at 0 and the five ids above at 1 to 5, so btnDelete is bindings[2] and
    // becomes the ImageView field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CustomerFragmentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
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
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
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
   * All bits are set until the constructor's invalidateAll replaces the value with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
