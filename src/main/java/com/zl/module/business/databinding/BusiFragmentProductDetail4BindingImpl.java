/*
 * Concrete binding for busi_fragment_product_detail_4, rooted in a NestedScrollView. A static
 * table gives the four ids slots 1 to 4, mapBindings collects the views into a 5-entry array, and
 * the constructor passes them to the parent in its own argument order. The layout binds no data,
 * so binding state is a single dirty flag that invalidateAll raises and executeBindings lowers.
 */
package com.zl.module.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.module.business.R;

public class BusiFragmentProductDetail4BindingImpl extends BusiFragmentProductDetail4Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtLabelVideo, 1);
    sViewsWithIds.put(R.id.rcyVideo, 2);
    sViewsWithIds.put(R.id.txtLabelDetail, 3);
    sViewsWithIds.put(R.id.txtDetail, 4);
  }
  // views
  @NonNull
  private final NestedScrollView rootLayout;

  public BusiFragmentProductDetail4BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private BusiFragmentProductDetail4BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent wants rcyVideo first, so it comes from slot 2, then txtDetail from 4,
    // txtLabelDetail from 3 and txtLabelVideo from 1.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    // Slot 0 holds the root, cast to NestedScrollView for this layout.
    this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty and schedules its first pass.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
