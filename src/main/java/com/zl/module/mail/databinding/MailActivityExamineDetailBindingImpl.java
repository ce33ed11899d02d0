/*
 * Concrete binding for the examine-detail screen. A static table gives twelve view ids slots 1 to
 * 12, and mapBindings fills a thirteen-entry array from the root. The constructor casts each slot
 * to the superclass's matching parameter type. With no variables or observables, the only state is
 * one dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package com.zl.module.mail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.mail.R;

public class MailActivityExamineDetailBindingImpl extends MailActivityExamineDetailBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots follow the alphabetical order of the id names, so the arguments in the super call also
    // run in that order. One more entry for the root at slot 0 gives the size of 13.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.bottomLayout, 1);
    sViewsWithIds.put(R.id.btnAccept, 2);
    sViewsWithIds.put(R.id.btnReject, 3);
    sViewsWithIds.put(R.id.container, 4);
    sViewsWithIds.put(R.id.imgStatus, 5);
    sViewsWithIds.put(R.id.mainLayout, 6);
    sViewsWithIds.put(R.id.statusLayout, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.txtDesc, 9);
    sViewsWithIds.put(R.id.txtExamineInfo, 10);
    sViewsWithIds.put(R.id.txtExamineStatus, 11);
    sViewsWithIds.put(R.id.txtMailBasicInfo, 12);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public MailActivityExamineDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private MailActivityExamineDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Slots 1, 6 and 7 are LinearLayouts, 4 is a FrameLayout, 5 an ImageView and 8 the toolbar;
    // the others are TextViews. If a view's class in the layout differs, the cast fails when the
    // binding is created.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that located the root during mapping. setRootTag then records this binding on
    // the root so later lookups return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks one pending rebind. executeBindings resets the flag to zero and touches no view.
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
    // Accepts any variable id without storing it, since no view reads a variable.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields were registered, because the super call passes a count of 0, so changes are
    // never reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * All bits are set until invalidateAll, called at the end of the constructor, narrows the value
   * to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
