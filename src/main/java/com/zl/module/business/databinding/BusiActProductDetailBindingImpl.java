/*
 * Concrete binding for busi_act_product_detail that has no variables or observed fields. The
 * constructor maps twelve slots of views by id, passes eleven of them to the base class in its
 * argument order, keeps the CoordinatorLayout root from slot 0, tags the root and invalidates so
 * that a first rebind is requested. mDirtyFlags, guarded by synchronizing on this, links
 * invalidateAll, hasPendingBindings and executeBindings; the binding pass only resets it to 0.
 */
package com.zl.module.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout;
import com.zl.module.business.R;
import com.zl.module.common.widget.MyTabLayoutIndicator;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public class BusiActProductDetailBindingImpl extends BusiActProductDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers are the indexes cast in the constructor; for example, txtEName is 4 and txtName
   * is 5. Swapping these two would silently exchange the TextViews, since both casts succeed.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.imagePager, 2);
    sViewsWithIds.put(R.id.myIndicator, 3);
    sViewsWithIds.put(R.id.txtEName, 4);
    sViewsWithIds.put(R.id.txtName, 5);
    sViewsWithIds.put(R.id.txtCode, 6);
    sViewsWithIds.put(R.id.txtModel, 7);
    sViewsWithIds.put(R.id.line1, 8);
    sViewsWithIds.put(R.id.slidingTabLayout, 9);
    sViewsWithIds.put(R.id.line2, 10);
    sViewsWithIds.put(R.id.pager, 11);
  }
  @NonNull
  private final CoordinatorLayout mboundView0;

  public BusiActProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 slots: the root at 0 plus the 11 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private BusiActProductDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: bindings[2] (imagePager)
    // comes first and bindings[1] (toolbar) seventh.
    super(bindingComponent, root, 0
        , (ViewPager2) bindings[2]
        , (View) bindings[8]
        , (View) bindings[10]
        , (MyTabLayoutIndicator) bindings[3]
        , (ViewPager) bindings[11]
        , (SlidingTabLayout) bindings[9]
        , (CommonToolbar) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending, so one bit is enough.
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
    // Every id is reported as set, though nothing is stored, because the class has no variable
    // fields.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Starts with all bits set and is narrowed to 1 by the constructor's invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
