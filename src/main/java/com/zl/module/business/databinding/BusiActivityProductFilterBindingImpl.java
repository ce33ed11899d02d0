/*
 * Concrete binding for the layout behind BusiActivityProductFilterBinding. Thirteen id'd views
 * occupy slots 1 to 13, and slot 0 is the LinearLayout root. The slots hold three LinearLayouts,
 * btnReset and btnSure as TextViews, a CommonToolbar and seven more TextViews. They are passed
 * positionally to the parent constructor. There are no variables, so a bind pass only clears the
 * dirty flag.
 */
package com.zl.module.business.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zl.module.business.R;

public class BusiActivityProductFilterBindingImpl extends BusiActivityProductFilterBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers must match the cast indexes in the private constructor; for example topBar is
    // slot 6 and the only one cast to CommonToolbar.
    sViewsWithIds.put(R.id.btnCreator, 1);
    sViewsWithIds.put(R.id.btnGroup, 2);
    sViewsWithIds.put(R.id.btnProductFrom, 3);
    sViewsWithIds.put(R.id.btnReset, 4);
    sViewsWithIds.put(R.id.btnSure, 5);
    sViewsWithIds.put(R.id.topBar, 6);
    sViewsWithIds.put(R.id.txtCreator, 7);
    sViewsWithIds.put(R.id.txtEndTime1, 8);
    sViewsWithIds.put(R.id.txtEndTime2, 9);
    sViewsWithIds.put(R.id.txtGroup, 10);
    sViewsWithIds.put(R.id.txtProductFrom, 11);
    sViewsWithIds.put(R.id.txtStartTime1, 12);
    sViewsWithIds.put(R.id.txtStartTime2, 13);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BusiActivityProductFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // 14 slots: the root at 0 plus thirteen id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private BusiActivityProductFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // Each cast must match the view type in the layout, or construction fails with
    // ClassCastException; the 0 means no observed fields.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.zl.module.common.widget.toolbar.CommonToolbar) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tag is cleared once this class has been chosen, and setRootTag then stores this binding
    // on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One flag bit is enough because the only pending work is the single empty bind pass.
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
    // With no variables declared, every id is accepted and ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing to bind, so executing only marks the binding clean for hasPendingBindings.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set, meaning pending; invalidateAll sets it to 0x1 and executeBindings
   * sets it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
