/*
 * Binds the attachment-list fragment layout to its views. The static id table gives each view a
 * slot, mapBindings fills an array of those slots from the inflated root, and the constructor
 * passes slots 1 to 8 to the parent's fields while keeping slot 0, the root LinearLayout. The
 * layout has no variables, so the dirty flag only records whether executeBindings has run since
 * the last invalidateAll.
 */
package com.zl.module.customer.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.customer.R;

public class CustomerFragmentAttachmentListBindingImpl extends CustomerFragmentAttachmentListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btnAllType, 1);
    sViewsWithIds.put(R.id.filterLine1, 2);
    sViewsWithIds.put(R.id.filterLine2, 3);
    sViewsWithIds.put(R.id.txtResultCount, 4);
    sViewsWithIds.put(R.id.smartRefreshLayout, 5);
    sViewsWithIds.put(R.id.rcyList, 6);
    sViewsWithIds.put(R.id.statusLayout, 7);
    sViewsWithIds.put(R.id.txtDesc, 8);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CustomerFragmentAttachmentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // The 9 slots are the root at index 0 plus the eight ids of sViewsWithIds; for example
    // txtResultCount sits in bindings[4] and reaches the parent as its TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private CustomerFragmentAttachmentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag the inflated root carried; setRootTag then ties this binding to the
    // root view.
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
   * Starts with every bit set, because field initialisers run before the constructor body; the
   * constructor's invalidateAll then narrows it to 0x1, the single flag this layout uses.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
