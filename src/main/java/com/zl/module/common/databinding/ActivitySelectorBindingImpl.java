/*
 * Concrete binding for activity_selector: it numbers four view ids, lets mapBindings collect the
 * views into an array by those numbers, and casts them into the parent's fields. A dirty flag
 * records a pending rebind, and with no variables or watched fields executeBindings only clears
 * it. The constructor finishes by invalidating, which schedules the first rebind.
 */
package com.zl.module.common.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.common.R;

public class ActivitySelectorBindingImpl extends ActivitySelectorBinding {

  /**
   * The layout includes no other layouts.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, so the four ids take slots 1 to 4 and mapBindings needs 5 entries.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.txtSubtitle, 2);
    sViewsWithIds.put(R.id.rcyList, 3);
    sViewsWithIds.put(R.id.txtEmpty, 4);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

  @Override
  protected void executeBindings() {
    // Resets the flag under the lock shared with invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True for any non-zero flag, including the initial -1.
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
        // Marks the single dirty bit; requestRebind then schedules executeBindings, which sets it
        // back to 0.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // With zero local fields registered, no field change can reach this binding.
    return false;
  }
  public ActivitySelectorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull android.view.View root) {
    // Fills a 5-entry array with the root and the views found for the ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivitySelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Casts each slot into the name-ordered parameters; rcyList comes first but its view is in
    // slot 3.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    // Slot 0 must hold a CoordinatorLayout, or this cast fails.
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Drops the tag the root carried into mapBindings.
    this.rootLayout.setTag(null);
    // Registers this binding on the root so the view can lead back to it.
    setRootTag(root);
    // After the initializer's -1, this sets 1 and asks for the first rebind.
    invalidateAll();
  }

}
