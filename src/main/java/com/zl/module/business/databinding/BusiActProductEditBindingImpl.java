/*
 * Concrete binding for busi_act_product_edit with no variables, so its binding pass only clears
 * the dirty flag. The constructor maps six slots by id, passes five views to the base class, keeps
 * the CoordinatorLayout root from slot 0, tags the root and then invalidates, which requests a
 * rebind. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags and each
 * synchronizes on this.
 */
package com.zl.module.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zl.module.business.R;
import com.zl.module.common.widget.tablayout.MySlidingTabLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public class BusiActProductEditBindingImpl extends BusiActProductEditBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots: toolbar 1, line1 2, slidingTabLayout 3, line2 4, pager 5. The constructor casts by
   * these numbers, so line1 and line2, both plain Views, would be swapped without any error if
   * their slots were exchanged.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.line1, 2);
    sViewsWithIds.put(R.id.slidingTabLayout, 3);
    sViewsWithIds.put(R.id.line2, 4);
    sViewsWithIds.put(R.id.pager, 5);
  }
  @NonNull
  private final CoordinatorLayout mboundView0;

  public BusiActProductEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root plus five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private BusiActProductEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Base constructor order is line1, line2, pager, slidingTabLayout, toolbar, which is why the
    // slot indexes appear out of sequence here.
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (View) bindings[4]
        , (ViewPager) bindings[5]
        , (MySlidingTabLayout) bindings[3]
        , (CommonToolbar) bindings[1]
        );
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report work.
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
    // Returns true for any id while storing nothing; there are no variable fields.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Every bit starts set; the constructor's invalidateAll narrows the value to 1 and
   * executeBindings clears it.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
