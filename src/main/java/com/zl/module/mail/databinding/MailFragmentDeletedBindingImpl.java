/*
 * Concrete binding for mail_fragment_deleted, which nests the binding of an included
 * mail_fragment_list_common layout. mapBindings fills slot 0 with the root FrameLayout and slot 1
 * with the included binding, and the constructor links that binding as a contained one.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on
 * common, so callers only manage this outer binding.
 */
package com.zl.module.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zl.module.mail.BR;
import com.zl.module.mail.R;

public class MailFragmentDeletedBindingImpl extends MailFragmentDeletedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // Registers one include on the root, index 0. The layout tag mail_fragment_list_common goes
    // into slot 1 together with its layout id, so mapBindings creates the nested binding there.
    sIncludes.setIncludes(0, 
            new String[] {"mail_fragment_list_common"},
            new int[] {1},
            new int[] {R.layout.mail_fragment_list_common});
    sViewsWithIds = null;
  }
  @NonNull
  private final FrameLayout mboundView0;

  public MailFragmentDeletedBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private MailFragmentDeletedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
, (MailFragmentListCommonBinding) bindings[1]
      );
    // Links common to this binding so that its rebind requests are handled by this one.
    setContainedBinding(this.common);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Here 0x2 is the full-invalidate bit, and 0x1 is kept for changes reported by common.
        mDirtyFlags = 0x2L;
    }
    common.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work inside the included layout counts as pending here too.
    if (common.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    common.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeCommon((MailFragmentListCommonBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCommon(MailFragmentListCommonBinding Common, int fieldId) {
    switch (fieldId) {
      // A change reported with BR._all sets bit 0x1, and returning true tells the base class that
      // a rebind is needed.
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(common);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
