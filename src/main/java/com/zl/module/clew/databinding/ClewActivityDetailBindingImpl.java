/*
 * Concrete binding for clew_activity_detail that locates its twenty-two id-bearing views in one
 * pass and hands them to the abstract class. No variables or expressions exist, so the dirty flag
 * is the only state it manages.
 */
package com.zl.module.clew.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zl.module.clew.R;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public class ClewActivityDetailBindingImpl extends ClewActivityDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns each view id a slot from 1 to 22, leaving slot 0 for the root. The slot numbers must
   * match the indexes cast in the constructor below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.topBar, 2);
    sViewsWithIds.put(R.id.nestedScrollView, 3);
    sViewsWithIds.put(R.id.topContentLayout, 4);
    sViewsWithIds.put(R.id.txtClewName, 5);
    sViewsWithIds.put(R.id.btnFollow, 6);
    sViewsWithIds.put(R.id.companyNameLayout, 7);
    sViewsWithIds.put(R.id.label1, 8);
    sViewsWithIds.put(R.id.txtCompanyName, 9);
    sViewsWithIds.put(R.id.txtLabelStatus, 10);
    sViewsWithIds.put(R.id.txtType, 11);
    sViewsWithIds.put(R.id.aiLabelsLayout, 12);
    sViewsWithIds.put(R.id.label3, 13);
    sViewsWithIds.put(R.id.txtAILabels, 14);
    sViewsWithIds.put(R.id.txtFrom, 15);
    sViewsWithIds.put(R.id.txtNextFollowTime, 16);
    sViewsWithIds.put(R.id.btnEdit, 17);
    sViewsWithIds.put(R.id.slidingTabLayout, 18);
    sViewsWithIds.put(R.id.pager, 19);
    sViewsWithIds.put(R.id.bottomMenu, 20);
    sViewsWithIds.put(R.id.btnTransform, 21);
    sViewsWithIds.put(R.id.btnRecord, 22);
  }

  @NonNull
  private final CoordinatorLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ClewActivityDetailBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 23 slots are the 22 id-bearing views plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ClewActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example: R.id.aiLabelsLayout was put at 12, so bindings[12] is cast to RelativeLayout and
    // passed first, since aiLabelsLayout is first alphabetically. An index mismatch here either
    // fails the cast or wires the wrong view.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[12]
        , (AppBarLayout) bindings[1]
        , (LinearLayout) bindings[20]
        , (TextView) bindings[17]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[22]
        , (LinearLayout) bindings[21]
        , (RelativeLayout) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[13]
        , (NestedScrollView) bindings[3]
        , (ViewPager) bindings[19]
        , (SlidingTabLayout) bindings[18]
        , (CommonToolbar) bindings[2]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[14]
        , (TextView) bindings[5]
        , (TextView) bindings[9]
        , (TextView) bindings[15]
        , (TextView) bindings[10]
        , (TextView) bindings[16]
        , (TextView) bindings[11]
        );
    // The layout root must be a CoordinatorLayout. Any other root type would make this cast throw.
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because the only pending work is the initial, empty bind.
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
      // Clearing the flag is all that executing bindings does for this layout.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id, even though this layout declares no variable.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, so this always returns false.
    switch (localFieldId) {
    }
    return false;
  }

}
