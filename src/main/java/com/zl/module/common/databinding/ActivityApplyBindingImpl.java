/*
 * Fills ActivityApplyBinding's eleven fields from the activity_apply view tree. With no includes
 * and no expressions, the only state is mDirtyFlags. invalidateAll sets bit 0 and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is still set.
 */
package com.zl.module.common.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.common.R;

public class ActivityApplyBindingImpl extends ActivityApplyBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Ids take slots 1 to 11 in field order; slot 0 is the root LinearLayout, which is why
    // mapBindings is asked for 12.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rbChecked, 1);
    sViewsWithIds.put(R.id.btnHaveAccount, 2);
    sViewsWithIds.put(R.id.btnApply, 3);
    sViewsWithIds.put(R.id.btnSendCaptcha, 4);
    sViewsWithIds.put(R.id.txtAgreement, 5);
    sViewsWithIds.put(R.id.txtHaveAccount, 6);
    sViewsWithIds.put(R.id.edtCompany, 7);
    sViewsWithIds.put(R.id.edtContact, 8);
    sViewsWithIds.put(R.id.edtMail, 9);
    sViewsWithIds.put(R.id.edtPhone, 10);
    sViewsWithIds.put(R.id.edtCaptcha, 11);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityApplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Local field count 0, so onFieldChange below never has a field to react to.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (com.flyco.roundview.RoundTextView) bindings[3]
        , (com.flyco.roundview.RoundTextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[10]
        , (android.widget.EditText) bindings[11]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tag is cleared after mapping; setRootTag then ties the root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so mDirtyFlags ends at 0x1 rather than all bits set.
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
    // activity_apply declares no variables; nothing is stored and every id reports true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing is all a rebind does, since no view receives a bound value.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
