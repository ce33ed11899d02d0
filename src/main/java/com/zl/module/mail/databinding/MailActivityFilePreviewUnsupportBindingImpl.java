/*
 * Concrete file-preview binding. A static table gives ten view ids slots 1 to 10, and mapBindings
 * fills an eleven-entry array from the root. The constructor casts each slot into its typed field.
 * No variables or observables are bound, so the only state is a dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package com.zl.module.mail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.mail.R;

public class MailActivityFilePreviewUnsupportBindingImpl extends MailActivityFilePreviewUnsupportBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow the super constructor's parameter order. With slot 0 for the root,
    // mapBindings gets a size of 10 + 1 = 11.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.txtTitle, 2);
    sViewsWithIds.put(R.id.btnMenu, 3);
    sViewsWithIds.put(R.id.txtFileName, 4);
    sViewsWithIds.put(R.id.txtDownloadTip, 5);
    sViewsWithIds.put(R.id.downloadProgress, 6);
    sViewsWithIds.put(R.id.txtProgress, 7);
    sViewsWithIds.put(R.id.btnDownload, 8);
    sViewsWithIds.put(R.id.btnReDownload, 9);
    sViewsWithIds.put(R.id.btnPlayOnLine, 10);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public MailActivityFilePreviewUnsupportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private MailActivityFilePreviewUnsupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Slots 1 and 3 must be ImageViews and slot 6 a ProgressBar; every other slot is cast to
    // TextView. A class mismatch in the layout throws at construction.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the mapping tag on the root. setRootTag then stores this binding there so later
    // lookups on the root return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit signals that a rebind is due. executeBindings resets it without touching any view.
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
    // Reports every id as handled and keeps nothing, because no view reads a variable.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were passed to super, so no observable can report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * All bits are set until the constructor's invalidateAll sets the flags to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
