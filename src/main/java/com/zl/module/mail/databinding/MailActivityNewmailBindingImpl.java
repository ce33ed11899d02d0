/*
 * Completes the compose-mail binding. A static table assigns the 27 view ids slots 1 to 27, and
 * the public constructor has mapBindings collect those views plus the root into a 28-entry array.
 * The private constructor casts each entry to the base class's parameter type. The binding then
 * marks itself dirty, but since nothing is bound to data, executeBindings only clears the flag.
 */
package com.zl.module.mail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.mail.R;

public class MailActivityNewmailBindingImpl extends MailActivityNewmailBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot N here must match the cast of bindings[N] below. For example, R.id.receiverSelector
    // sits in slot 4 and bindings[4] is cast to MailboxSelector. Moving an id without moving its
    // cast would either fail that cast or feed the wrong view to a field of the same type.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btnCancel, 1);
    sViewsWithIds.put(R.id.btnSend, 2);
    sViewsWithIds.put(R.id.nestedScrollView, 3);
    sViewsWithIds.put(R.id.receiverSelector, 4);
    sViewsWithIds.put(R.id.copyToSelector, 5);
    sViewsWithIds.put(R.id.line2, 6);
    sViewsWithIds.put(R.id.secretToSelector, 7);
    sViewsWithIds.put(R.id.line3, 8);
    sViewsWithIds.put(R.id.btnDropdown, 9);
    sViewsWithIds.put(R.id.txtSenderEmail, 10);
    sViewsWithIds.put(R.id.imgDropdown, 11);
    sViewsWithIds.put(R.id.rcyAccountList, 12);
    sViewsWithIds.put(R.id.edtSubject, 13);
    sViewsWithIds.put(R.id.timeSendTipLayout, 14);
    sViewsWithIds.put(R.id.txtTimedSend, 15);
    sViewsWithIds.put(R.id.editorContainer, 16);
    sViewsWithIds.put(R.id.txtAttachmentTitle, 17);
    sViewsWithIds.put(R.id.rcyAttachments, 18);
    sViewsWithIds.put(R.id.btnTrack, 19);
    sViewsWithIds.put(R.id.imgCheck1, 20);
    sViewsWithIds.put(R.id.btnTimedSend, 21);
    sViewsWithIds.put(R.id.imgCheck3, 22);
    sViewsWithIds.put(R.id.btnApprove, 23);
    sViewsWithIds.put(R.id.imgCheck2, 24);
    sViewsWithIds.put(R.id.btnSelectedSignature, 25);
    sViewsWithIds.put(R.id.btnImageSelect, 26);
    sViewsWithIds.put(R.id.btnAttachment, 27);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public MailActivityNewmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // 28 is root slot 0 plus 27 ids; the number must equal the highest slot plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private MailActivityNewmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Zero observable local fields, so the base class tracks nothing to call onFieldChange for.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (com.zl.module.mail.widget.MailboxSelector) bindings[4]
        , (com.zl.module.mail.widget.MailboxSelector) bindings[5]
        , (android.view.View) bindings[6]
        , (com.zl.module.mail.widget.MailboxSelector) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.EditText) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.FrameLayout) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[27]
        );
    // bindings[0] is the root LinearLayout, kept privately because the base class has no field for
    // it. Its tag is cleared once mapping no longer needs it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag to 0x1 and requests a rebind, so hasPendingBindings is true for a
    // freshly built binding until executeBindings runs.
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
    // Returns true for any id and ignores the value, so callers cannot tell from the result
    // whether a variable was applied.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so there is never a change to report.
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
