/*
 * Concrete binding for activity_user_selector: it assigns each of nine view ids a slot, has
 * mapBindings fill an array by slot, and casts the entries into the parent's fields. A dirty flag
 * records whether a rebind is pending; with no variables or watched fields, executeBindings only
 * clears it. Construction ends with invalidateAll, which schedules the first rebind.
 */
package com.zl.module.common.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.common.R;

public class ActivityUserSelectorBindingImpl extends ActivityUserSelectorBinding {

  /**
   * No included layouts for this layout.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is reserved for the root, so these nine ids use slots 1 to 9 and the array needs 10
    // entries.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.topBar, 1);
    sViewsWithIds.put(R.id.searchIcon, 2);
    sViewsWithIds.put(R.id.edtSearch, 3);
    sViewsWithIds.put(R.id.clearIcon, 4);
    sViewsWithIds.put(R.id.rcyList, 5);
    sViewsWithIds.put(R.id.rcySearchList, 6);
    sViewsWithIds.put(R.id.statusLayout, 7);
    sViewsWithIds.put(R.id.imgStatus, 8);
    sViewsWithIds.put(R.id.txtDesc, 9);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

  @Override
  protected void executeBindings() {
    // Clears under the lock invalidateAll also uses, so the two never interleave.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, the initial -1 included, means a rebind is pending.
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
        // Sets the single dirty bit; requestRebind then lets the base class run executeBindings,
        // which clears it.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // The constructor registers no local fields, so no observed change can arrive here.
    return false;
  }
  public ActivityUserSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull android.view.View root) {
    // mapBindings gathers the root and the views under the ids in sViewsWithIds into a 10-entry
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityUserSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Each slot is cast to its name-ordered parameter; topBar is eighth in the parameter list but
    // its view sits in slot 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
        , (android.widget.TextView) bindings[9]
        );
    // The root in slot 0 must be a CoordinatorLayout for this cast.
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Removes the tag the root carried into mapBindings.
    this.rootLayout.setTag(null);
    // Ties this binding to the root so it can be found from the view.
    setRootTag(root);
    // The initializer set -1 after super returned; this sets 1 and requests the first rebind.
    invalidateAll();
  }

}
