/*
 * Concrete binding for activity_login: it maps each view id to a numbered slot, casts the slots
 * into the parent's view fields, and keeps a dirty flag marking whether a rebind is pending. The
 * layout declares no variables or observed fields, so a rebind only clears that flag. Construction
 * ends by invalidating, which sets the flag and asks the base class to schedule a rebind.
 */
package com.zl.module.common.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.common.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers decide indexes in the bindings array; slot 0 belongs to the root, so the eleven
    // ids take 1 to 11 and the array needs 12 entries.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.imgLogo, 1);
    sViewsWithIds.put(R.id.centerLayout, 2);
    sViewsWithIds.put(R.id.edtCompanyId, 3);
    sViewsWithIds.put(R.id.edtAccount, 4);
    sViewsWithIds.put(R.id.edtPassword, 5);
    sViewsWithIds.put(R.id.btnShowPwd, 6);
    sViewsWithIds.put(R.id.btnLogin, 7);
    sViewsWithIds.put(R.id.rbChecked, 8);
    sViewsWithIds.put(R.id.txtAgreement, 9);
    sViewsWithIds.put(R.id.btnNoAccount, 10);
    sViewsWithIds.put(R.id.txtNoAccount, 11);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  @Override
  protected void executeBindings() {
    // Clears the flags under the same lock invalidateAll takes, so a concurrent invalidation is
    // not half-seen.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value, including the initial -1, counts as pending.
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
  // dirty flag
  private  long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 1 marks the single dirty bit; requestRebind then lets the base class schedule
        // executeBindings, which resets it to 0.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // The constructor registers zero local fields, so no observed field change can cause a rebind.
    return false;
  }
  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // mapBindings walks the root's view tree and places each view whose id appears in
    // sViewsWithIds into a 12-entry array at its slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Passes 0 local fields and casts each slot to the parent parameter in name order; btnLogin is
    // the first parameter but comes from slot 7, as put in sViewsWithIds.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        );
    // Slot 0 holds the root, a RelativeLayout here; this cast fails if the layout's root type
    // changes.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag the root carried into mapBindings so it does not stay on the view.
    this.rootLayout.setTag(null);
    // Associates this binding with the root so it can later be looked up from the view.
    setRootTag(root);
    // Field initializers already set the flag to -1 after super returned; this call lowers it to 1
    // and requests the first rebind.
    invalidateAll();
  }

}
