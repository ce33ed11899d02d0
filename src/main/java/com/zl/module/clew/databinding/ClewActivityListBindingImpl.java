/*
 * Concrete binding for the clew list layout. mapBindings walks the root once and fills a 10-slot
 * array: slot 0 is the root LinearLayout and slots 1 to 9 are the ids in sViewsWithIds. The
 * private constructor casts these slots into the superclass fields. With no variables or
 * observable fields, the remaining methods only set, test and clear a single dirty bit.
 */
package com.zl.module.clew.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.clew.R;

public class ClewActivityListBindingImpl extends ClewActivityListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers here must agree with the casts in the private constructor; for example,
    // R.id.rcyList is slot 8 and is read as a RecyclerView.
    sViewsWithIds.put(R.id.topBar, 1);
    sViewsWithIds.put(R.id.btnFilter, 2);
    sViewsWithIds.put(R.id.btnOrderByFollowTime, 3);
    sViewsWithIds.put(R.id.followIndicator, 4);
    sViewsWithIds.put(R.id.btnOrderByCreateTime, 5);
    sViewsWithIds.put(R.id.createIndicator, 6);
    sViewsWithIds.put(R.id.smartRefreshLayout, 7);
    sViewsWithIds.put(R.id.rcyList, 8);
    sViewsWithIds.put(R.id.statusLayout, 9);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ClewActivityListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // 10 slots: the nine views with ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ClewActivityListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (com.zl.module.common.widget.OrderByIndicator) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (com.zl.module.common.widget.OrderByIndicator) bindings[6]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // mDirtyFlags holds all ones from its initializer at this point; invalidateAll sets it to 1
    // and requests the first binding pass.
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
    // There is nothing to bind, so a pass only clears the flag. After that, hasPendingBindings
    // returns false until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
