/*
 * Concrete binding for report_activity_add, which has no variables or expressions to evaluate. The
 * public constructor lets mapBindings gather three views into an array indexed as in
 * sViewsWithIds, with slot 0 holding the root CoordinatorLayout. The private constructor then
 * passes those views to the superclass fields. A single dirty bit marks that a rebind is due.
 * executeBindings only clears that bit, because nothing is written to the views.
 */
package com.zl.module.todo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.module.todo.R;

public class ReportActivityAddBindingImpl extends ReportActivityAddBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Indexes start at 1 because slot 0 of the bindings array is the root. The size 3 passed to
    // mapBindings is the highest index plus one.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.webviewContainer, 2);
  }

  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  /**
   * Starts with all bits set, so the binding already counts as pending before invalidateAll runs
   * in the constructor.
   */
  private long mDirtyFlags = -1L;
  public ReportActivityAddBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ReportActivityAddBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the root's layout tag now that mapping has used it; setRootTag then links this
    // binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag used; any nonzero value means bindings are pending.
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
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
