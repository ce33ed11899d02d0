/*
 * Fills the fields of CustomerActivityDetailBinding from an inflated customer detail layout. The
 * static table gives fifteen view ids the slots 1 to 15, mapBindings walks the view tree and
 * returns a 16-slot array with the root CoordinatorLayout in slot 0, and the private constructor
 * casts each slot to its field's type in the order the superclass constructor takes them. The
 * layout declares no variables, so the remaining methods only keep one dirty flag.
 */
package com.zl.module.customer.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.customer.R;

public class CustomerActivityDetailBindingImpl extends CustomerActivityDetailBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each slot number must match the array index the private constructor casts for that view; a
    // mismatch puts the wrong view in a field or fails the cast.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.bottomMenu, 2);
    sViewsWithIds.put(R.id.btnCall, 3);
    sViewsWithIds.put(R.id.btnEdit, 4);
    sViewsWithIds.put(R.id.btnFollow, 5);
    sViewsWithIds.put(R.id.btnRecordEdit, 6);
    sViewsWithIds.put(R.id.btnSendMail, 7);
    sViewsWithIds.put(R.id.pager, 8);
    sViewsWithIds.put(R.id.starCount, 9);
    sViewsWithIds.put(R.id.tabLayout, 10);
    sViewsWithIds.put(R.id.tabRightCover, 11);
    sViewsWithIds.put(R.id.toolbar, 12);
    sViewsWithIds.put(R.id.txtCompanyName, 13);
    sViewsWithIds.put(R.id.txtCreateInfo, 14);
    sViewsWithIds.put(R.id.txtNextFollowTime, 15);
  }
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public CustomerActivityDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // 16 is the root slot plus the fifteen id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private CustomerActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (androidx.viewpager2.widget.ViewPager2) bindings[8]
        , (android.widget.RatingBar) bindings[9]
        , (com.google.android.material.tabs.TabLayout) bindings[10]
        , (android.view.View) bindings[11]
        , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then stores this binding on the root view.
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
   * Starts as all ones, the constructor's invalidateAll leaves only bit 0, and executeBindings
   * clears it; every method that touches it holds the instance lock.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
