/*
 * Builds the busi_fragment_detail binding. It maps three ids to slots 1 to 3, collects the views
 * into a 4-entry array with mapBindings, and passes them to the parent constructor. The layout has
 * no variables, so binding state is one dirty flag: set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.zl.module.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.module.business.R;

public class BusiFragmentDetailBindingImpl extends BusiFragmentDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rcyList, 1);
    sViewsWithIds.put(R.id.statusLayout, 2);
    sViewsWithIds.put(R.id.txtDesc, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public BusiFragmentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BusiFragmentDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reads rcyList from slot 1, statusLayout from 2 and txtDesc from 3, matching the table. Zero
    // observable fields are registered.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the root's plain tag; setRootTag then links this binding to root for later lookup.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts dirty so that the first scheduled pass runs.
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
    // Clearing under the lock pairs with the locked write in invalidateAll, so hasPendingBindings
    // reads the latest value of the long flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
