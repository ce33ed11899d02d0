/*
 * Concrete binding for the clew filter layout. A single mapBindings pass over the root fills an
 * 18-slot array: slot 0 is the root LinearLayout and slots 1 to 17 are the views listed in
 * sViewsWithIds. The private constructor casts each slot into the matching superclass field. The
 * layout declares no variables or observable fields, so the dirty-flag methods only track whether
 * a rebind has been requested.
 */
package com.zl.module.clew.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.clew.R;

public class ClewActivityFilterBindingImpl extends ClewActivityFilterBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Maps each view id to its slot in the mapBindings array. Slot numbers must match the indexes
    // cast in the private constructor; for example, R.id.edtDays goes to slot 2 and is read as an
    // EditText.
    sViewsWithIds.put(R.id.topBar, 1);
    sViewsWithIds.put(R.id.edtDays, 2);
    sViewsWithIds.put(R.id.tagLayout1, 3);
    sViewsWithIds.put(R.id.tagLayout2, 4);
    sViewsWithIds.put(R.id.tagLayout3, 5);
    sViewsWithIds.put(R.id.btnClewFrom, 6);
    sViewsWithIds.put(R.id.txtClewFrom, 7);
    sViewsWithIds.put(R.id.btnArea, 8);
    sViewsWithIds.put(R.id.txtArea, 9);
    sViewsWithIds.put(R.id.txtStartTime1, 10);
    sViewsWithIds.put(R.id.txtEndTime1, 11);
    sViewsWithIds.put(R.id.txtStartTime2, 12);
    sViewsWithIds.put(R.id.txtEndTime2, 13);
    sViewsWithIds.put(R.id.txtStartTime3, 14);
    sViewsWithIds.put(R.id.txtEndTime3, 15);
    sViewsWithIds.put(R.id.btnReset, 16);
    sViewsWithIds.put(R.id.btnSure, 17);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ClewActivityFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // 18 is the slot count: 17 views with ids plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ClewActivityFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (com.zhy.view.flowlayout.TagFlowLayout) bindings[3]
        , (com.zhy.view.flowlayout.TagFlowLayout) bindings[4]
        , (com.zhy.view.flowlayout.TagFlowLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears view 0's plain tag after mapping; setRootTag then stores this binding on root so it
    // can be found from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers run after super() returns, so mDirtyFlags starts as all ones here;
    // invalidateAll then sets it to 1 and schedules the first pass.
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
