/*
 * Concrete binding for clew_activity_add that finds its views by id and has no variables or
 * expressions to evaluate.
 */
package com.zl.module.clew.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zl.module.clew.R;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public class ClewActivityAddBindingImpl extends ClewActivityAddBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slot 0 holds the root, so ids take 1 to 4 and
   * mapBindings is asked for 5 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.contentLayout, 2);
    sViewsWithIds.put(R.id.tabLayout, 3);
    sViewsWithIds.put(R.id.pager, 4);
  }

  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * Starts with every bit set, and the constructor then narrows it to the single bit 0x1 through
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ClewActivityAddBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ClewActivityAddBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (ViewPager2) bindings[4]
        , (TabLayout) bindings[3]
        , (CommonToolbar) bindings[1]
        );
    this.rootLayout = (CoordinatorLayout) bindings[0];
    // Clears the layout tag read by the mapper, and setRootTag then links the root view to this
    // binding.
    this.rootLayout.setTag(null);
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
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions, executing bindings only clears the flag, so hasPendingBindings then
      // returns false.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id even though the layout declares no variable, so no setter call
    // reports failure.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so every change is ignored.
    switch (localFieldId) {
    }
    return false;
  }

}
