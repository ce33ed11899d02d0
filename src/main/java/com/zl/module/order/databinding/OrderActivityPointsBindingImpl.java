/*
 * Connects the order_activity_points view tree to the OrderActivityPointsBinding fields and keeps
 * the rebind bookkeeping for a layout with no bound variables. The public constructor has
 * mapBindings walk the tree into a nine-slot array, with slot 0 holding the root CoordinatorLayout
 * and slots 1 to 8 at the indices set in sViewsWithIds. The private constructor then casts each
 * slot to its field. mDirtyFlags is guarded by synchronizing on the binding and records whether a
 * rebind is pending; executeBindings only clears it, as no expression reads any view.
 */
package com.zl.module.order.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.order.R;

public class OrderActivityPointsBindingImpl extends OrderActivityPointsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each id maps to its slot in the array mapBindings fills, and that index must match the one
    // cast in the private constructor; for example, rcyLog is 7 and bindings[7] is cast to
    // RecyclerView.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.btnExchange, 2);
    sViewsWithIds.put(R.id.btnRank, 3);
    sViewsWithIds.put(R.id.waveView, 4);
    sViewsWithIds.put(R.id.txtPoint, 5);
    sViewsWithIds.put(R.id.smartRefreshLayout, 6);
    sViewsWithIds.put(R.id.rcyLog, 7);
    sViewsWithIds.put(R.id.txtEmptyDesc, 8);
  }
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public OrderActivityPointsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private OrderActivityPointsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.gelitenight.waveview.library.WaveView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the tag mapBindings used to find the root, and setRootTag then stores this binding on
    // the root so later lookups of that view return it.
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
