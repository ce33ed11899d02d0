/*
 * Concrete approval-detail binding. A static table gives each of fifteen view ids a slot.
 * mapBindings fills a sixteen-entry array from the root, and the constructor casts each slot to
 * the type its field declares. No variables or observables are bound, so the only state is a dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package com.zl.module.mail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.mail.R;

public class MailActivityApproveDetailBindingImpl extends MailActivityApproveDetailBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 15 follow the super constructor's parameter order. Slot 0 is the root, so the
    // array size passed to mapBindings is 15 + 1 = 16.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.loadingView, 2);
    sViewsWithIds.put(R.id.txtSubject, 3);
    sViewsWithIds.put(R.id.txtSubmitter, 4);
    sViewsWithIds.put(R.id.txtApprover, 5);
    sViewsWithIds.put(R.id.txtStatus, 6);
    sViewsWithIds.put(R.id.txtRemark, 7);
    sViewsWithIds.put(R.id.txtReason, 8);
    sViewsWithIds.put(R.id.txtContent, 9);
    sViewsWithIds.put(R.id.rcyAttachment, 10);
    sViewsWithIds.put(R.id.txtAttachmentEmpty, 11);
    sViewsWithIds.put(R.id.rcyLog, 12);
    sViewsWithIds.put(R.id.btnWithdraw, 13);
    sViewsWithIds.put(R.id.btnReject, 14);
    sViewsWithIds.put(R.id.btnPass, 15);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public MailActivityApproveDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private MailActivityApproveDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // The casts must match each view's class in the layout. Slot 2 is a SpinKitView, slot 6 a
    // RoundTextView, slots 10 and 12 RecyclerViews, and the rest TextViews or the toolbar. A
    // mismatch throws ClassCastException here.
    super(bindingComponent, root, 0
        , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[1]
        , (com.github.ybq.android.spinkit.SpinKitView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.flyco.roundview.RoundTextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the tag that identified the root during mapping. setRootTag then stores this binding
    // on the root view so later lookups return this instance.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough to flag that a rebind is due. requestRebind schedules
      // executeBindings, which only clears it.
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
    // Returns true for any id and keeps nothing, because no view reads a variable.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were registered in the super call, so there is never an observable whose
    // change needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set. The field initializer runs after super returns, and the
   * constructor's invalidateAll then sets it to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
