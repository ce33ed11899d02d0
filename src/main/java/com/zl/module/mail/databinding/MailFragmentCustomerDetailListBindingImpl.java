/*
 * Concrete binding for mail_fragment_customer_detail_list. One mapBindings pass over the view tree
 * fills a nine-slot array, with slot 0 for the root LinearLayout and slots 1 to 8 for the ids in
 * sViewsWithIds. The private constructor passes those slots to the parent's typed fields. No
 * variables are bound, so the dirty flag only marks a pending full rebind, which executeBindings
 * clears.
 */
package com.zl.module.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.mail.R;

public class MailFragmentCustomerDetailListBindingImpl extends MailFragmentCustomerDetailListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are not in field order. For example, filterLine1 takes slot 1, while the first
    // view argument of the parent constructor, btnAllType, reads slot 2.
    sViewsWithIds.put(R.id.filterLine1, 1);
    sViewsWithIds.put(R.id.btnAllType, 2);
    sViewsWithIds.put(R.id.commonTabLayout, 3);
    sViewsWithIds.put(R.id.filterLine2, 4);
    sViewsWithIds.put(R.id.smartRefreshLayout, 5);
    sViewsWithIds.put(R.id.rcyList, 6);
    sViewsWithIds.put(R.id.statusLayout, 7);
    sViewsWithIds.put(R.id.txtDesc, 8);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public MailFragmentCustomerDetailListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private MailFragmentCustomerDetailListBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 0 means this binding observes nothing, so onFieldChange has nothing
    // to react to and returns false.
    super(bindingComponent, root, 0
, (LinearLayout) bindings[2]
, (CommonTabLayout) bindings[3]
, (View) bindings[1]
, (View) bindings[4]
, (RecyclerView) bindings[6]
, (SmartRefreshLayout) bindings[5]
, (LinearLayout) bindings[7]
, (TextView) bindings[8]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks a rebind as pending right after construction.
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
      // Read under the lock because invalidateAll and executeBindings write the flags inside
      // synchronized blocks.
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

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
