/*
 * Finds the nine views of the product edit layout and hands them to the abstract binding. A static
 * table maps each view id to a slot from 1 to 9, and mapBindings fills a ten-slot array whose slot
 * 0 is the root LinearLayout. The private constructor casts each slot to its field's type. With no
 * variables or observed fields, a rebind only clears the dirty flag.
 */
package com.zl.module.business.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.business.R;

public class BusiFragmentProductEditBindingImpl extends BusiFragmentProductEditBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The slot order follows the constructor arguments. For example, edtInput3 maps to slot 6,
    // bindings[6] is cast to EditText, and it becomes the sixth view argument.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.txtName, 1);
    sViewsWithIds.put(R.id.txtCode, 2);
    sViewsWithIds.put(R.id.txtMode, 3);
    sViewsWithIds.put(R.id.edtInput1, 4);
    sViewsWithIds.put(R.id.edtInput2, 5);
    sViewsWithIds.put(R.id.edtInput3, 6);
    sViewsWithIds.put(R.id.edtInput4, 7);
    sViewsWithIds.put(R.id.edtInput5, 8);
    sViewsWithIds.put(R.id.btnDelete, 9);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BusiFragmentProductEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // 10 is the nine mapped ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private BusiFragmentProductEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag mapBindings read from the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The first invalidation lowers the flag from all bits set to 0x1 and schedules a rebind.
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
    // Returns true for any id, although no variable is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flag to 0 is the whole rebind, and after it hasPendingBindings returns false
    // until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
