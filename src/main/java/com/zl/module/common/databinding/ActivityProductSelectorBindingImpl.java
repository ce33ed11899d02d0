/*
 * Concrete binding for activity_product_selector: a static table numbers each view id, mapBindings
 * fills an array by those numbers, and the constructor casts the entries into the parent's fields.
 * A dirty flag tracks pending rebinds; since the layout has no variables or watched fields,
 * executeBindings only resets it. The constructor ends by invalidating, which schedules the first
 * rebind.
 */
package com.zl.module.common.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.common.R;

public class ActivityProductSelectorBindingImpl extends ActivityProductSelectorBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is reserved for the root CoordinatorLayout, so the eleven ids here use slots 1 to 11
    // and mapBindings is asked for 12 entries.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.searchLayout, 2);
    sViewsWithIds.put(R.id.searchIcon, 3);
    sViewsWithIds.put(R.id.edtContent, 4);
    sViewsWithIds.put(R.id.btnClear, 5);
    sViewsWithIds.put(R.id.btnConfirm, 6);
    sViewsWithIds.put(R.id.txtCount, 7);
    sViewsWithIds.put(R.id.smartRefreshLayout, 8);
    sViewsWithIds.put(R.id.rcyList, 9);
    sViewsWithIds.put(R.id.statusLayout, 10);
    sViewsWithIds.put(R.id.txtDesc, 11);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

  @Override
  protected void executeBindings() {
    // The lock matches invalidateAll's, so clearing cannot interleave with setting.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending while any bit is set, which includes -1 from the field initializer and 1 from
      // invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }
  // dirty flag
  private  long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1 is the one dirty bit; requestRebind afterwards asks the base class to run
        // executeBindings, bringing the flag back to 0.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No local fields are registered, so no change notification can mark the binding dirty.
    return false;
  }
  public ActivityProductSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull android.view.View root) {
    // Builds the 12-slot array by matching views under root against the ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityProductSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Each slot is cast to the parent parameter at the same position in name order; searchLayout
    // is the seventh parameter but its view comes from slot 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.EditText) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        );
    // The root sits in slot 0 and must be a CoordinatorLayout for this cast to succeed.
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Removes the tag the root carried into mapBindings.
    this.rootLayout.setTag(null);
    // Links this binding to the root view so it can be retrieved from that view.
    setRootTag(root);
    // By now the field initializer has set -1; this sets 1 and requests the first rebind.
    invalidateAll();
  }

}
