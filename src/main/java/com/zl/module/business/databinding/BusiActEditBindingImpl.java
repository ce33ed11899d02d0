/*
 * Concrete binding for busi_act_edit that declares no variables and no observable fields, so a
 * binding pass only clears state. The constructor fills an array of views by id, passes the
 * toolbar and content layout to the base class, keeps the CoordinatorLayout root, tags the root
 * and invalidates so that a first rebind is requested. mDirtyFlags is the only shared state;
 * invalidateAll, hasPendingBindings and executeBindings each read or write it while synchronized
 * on this.
 */
package com.zl.module.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.module.business.R;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public class BusiActEditBindingImpl extends BusiActEditBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array: toolbar to 1 and contentLayout to 2, matching
   * the indexes cast in the constructor; slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.contentLayout, 2);
  }
  @NonNull
  private final CoordinatorLayout mboundView0;

  public BusiActEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 3 is the root plus the two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private BusiActEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (CommonToolbar) bindings[1]
        );
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    // The root's tag is cleared here, and setRootTag then stores the binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because executeBindings only resets the flags and never checks
        // individual bits.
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
    // Returns true for any id without storing anything; this class has no variable fields to set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 1 until
   * executeBindings clears it to 0.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
