/*
 * Binds the message notice list layout. Eleven view ids, from five radio buttons to a refresh
 * layout and a toolbar, get slots 1 to 11 in a static table. The constructor casts each mapped
 * view to the type its base class expects, and the binding starts dirty. With no variables or
 * observed fields, rebinding does nothing beyond clearing the flag.
 */
package com.zl.module.mail.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.mail.R;

public class MailActivityMessageNoticeListBindingImpl extends MailActivityMessageNoticeListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot order here must match the cast order in the private constructor. For example,
    // bindings[7] is cast to RadioGroup, so the id placed in slot 7 must belong to a RadioGroup
    // view.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rbAll, 1);
    sViewsWithIds.put(R.id.rbApprove, 2);
    sViewsWithIds.put(R.id.rbMail, 3);
    sViewsWithIds.put(R.id.rbNotice, 4);
    sViewsWithIds.put(R.id.rbSystem, 5);
    sViewsWithIds.put(R.id.rcyList, 6);
    sViewsWithIds.put(R.id.rgType, 7);
    sViewsWithIds.put(R.id.smartRefreshLayout, 8);
    sViewsWithIds.put(R.id.statusLayout, 9);
    sViewsWithIds.put(R.id.topBar, 10);
    sViewsWithIds.put(R.id.txtDesc, 11);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public MailActivityMessageNoticeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // The array size 12 is the root in slot 0 plus slots 1 to 11 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private MailActivityMessageNoticeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) bindings[1]
        , (android.widget.RadioButton) bindings[2]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.RadioGroup) bindings[7]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[10]
        , (android.widget.TextView) bindings[11]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapping. setRootTag then marks the root with this binding, so
    // the binding can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the single dirty bit this binding uses. requestRebind then schedules a pass that
      // ends in executeBindings, which resets it.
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
