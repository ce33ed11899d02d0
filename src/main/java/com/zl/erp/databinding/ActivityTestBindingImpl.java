/*
 * Concrete activity_test binding. sViewsWithIds gives each of the eleven id'd child views a slot
 * from 1 to 11 in a 12-slot array that mapBindings fills. The private constructor casts those
 * slots into the parent's fields, and slot 0 holds the LinearLayout root. There are no variables,
 * so a bind pass only clears the dirty flag.
 */
package com.zl.erp.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.erp.R;

public class ActivityTestBindingImpl extends ActivityTestBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Each slot number must match the bindings index cast in the constructor; for example
    // btnTbsDebug is slot 1 and becomes the first view argument.
    sViewsWithIds.put(R.id.btnTbsDebug, 1);
    sViewsWithIds.put(R.id.btnTestCrashReport, 2);
    sViewsWithIds.put(R.id.btnOpenPandora, 3);
    sViewsWithIds.put(R.id.btnClosePandora, 4);
    sViewsWithIds.put(R.id.btnTestPush, 5);
    sViewsWithIds.put(R.id.btnPrintDraft, 6);
    sViewsWithIds.put(R.id.btnIntent, 7);
    sViewsWithIds.put(R.id.btnShortcut, 8);
    sViewsWithIds.put(R.id.btnDistinct, 9);
    sViewsWithIds.put(R.id.btnImageViewer, 10);
    sViewsWithIds.put(R.id.txtLog, 11);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // 12 slots: the root at 0 plus the eleven id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // The 0 is the count of observed local fields, since this binding watches none.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[10]
        , (android.widget.TextView) bindings[11]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The layout tag has served its purpose once this class is chosen; setRootTag then records
    // this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single flag bit marks that a rebind is pending.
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
    // No variables exist, so every id is reported as accepted.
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
   * All bits set means bindings are pending until executeBindings zeroes them.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
