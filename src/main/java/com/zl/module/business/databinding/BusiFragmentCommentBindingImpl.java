/*
 * Concrete binding for busi_fragment_comment. A static table maps each view id to a slot,
 * mapBindings walks the inflated tree once to fill an 11-slot array, and the constructor hands
 * those slots to the parent as typed fields. The layout declares no variables or expressions, so
 * the rebind cycle only tracks one dirty flag, which invalidateAll sets and executeBindings
 * clears.
 */
package com.zl.module.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.module.business.R;

public class BusiFragmentCommentBindingImpl extends BusiFragmentCommentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtCommentTitle, 1);
    sViewsWithIds.put(R.id.edtComment, 2);
    sViewsWithIds.put(R.id.txtLabel, 3);
    sViewsWithIds.put(R.id.txtNextFollowTime, 4);
    sViewsWithIds.put(R.id.btnEdit, 5);
    sViewsWithIds.put(R.id.btnConfirm, 6);
    sViewsWithIds.put(R.id.imgStatus, 7);
    sViewsWithIds.put(R.id.txtDesc, 8);
    sViewsWithIds.put(R.id.contentGroup, 9);
    sViewsWithIds.put(R.id.statusGroup, 10);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public BusiFragmentCommentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings runs as an argument of the delegating call because its array supplies the views
    // that the superclass constructor needs, and Java requires that call to come first.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private BusiFragmentCommentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast reads the slot assigned in the static table. For example, btnConfirm is registered
    // at 6 and read from bindings[6]; a mismatch would throw ClassCastException or bind the wrong
    // view. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (androidx.constraintlayout.widget.Group) bindings[9]
        , (EditText) bindings[2]
        , (ImageView) bindings[7]
        , (androidx.constraintlayout.widget.Group) bindings[10]
        , (TextView) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then attaches this binding to root so it can later
    // be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty and schedules a first executeBindings pass.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
