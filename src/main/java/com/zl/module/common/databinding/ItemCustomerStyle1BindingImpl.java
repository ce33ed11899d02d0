/*
 * Concrete binding for item_customer_style_1 that hands the nine child views to the base class and
 * keeps a dirty flag so the binding framework knows when a rebind is due. The layout binds no
 * variables and observes no fields, so a rebind only clears the flag and never touches a view.
 */
package com.zl.module.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.common.R;

public class ItemCustomerStyle1BindingImpl extends ItemCustomerStyle1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array built by mapBindings. Slot 0 holds the root
   * LinearLayout, so the ids take slots 1 to 9 and the array needs length 10.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.txtCompanyName, 1);
    sViewsWithIds.put(R.id.starCount, 2);
    sViewsWithIds.put(R.id.txtStatus, 3);
    sViewsWithIds.put(R.id.imgCountryFlag, 4);
    sViewsWithIds.put(R.id.labelLayout, 5);
    sViewsWithIds.put(R.id.txtGroup, 6);
    sViewsWithIds.put(R.id.txtLatestTrend, 7);
    sViewsWithIds.put(R.id.txtCreateTime, 8);
    sViewsWithIds.put(R.id.txtRecordTrend, 9);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCustomerStyle1BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemCustomerStyle1BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts each slot to the widget type the base constructor expects; a slot holding another
    // widget class throws ClassCastException here, so slot 2, for example, must be a RatingBar.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[5]
        , (RatingBar) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (RoundTextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Narrows the all-bits starting mask to 0x1 and requests a rebind, so executeBindings runs
    // once for the new view.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, clearing the flag is the whole update. Afterwards hasPendingBindings
      // returns false until invalidateAll sets 0x1 again.
      mDirtyFlags = 0;
    }
  }
}
