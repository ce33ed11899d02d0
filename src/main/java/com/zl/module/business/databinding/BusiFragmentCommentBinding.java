/*
 * Exposes typed handles to the ten id-bearing views of the busi_fragment_comment layout, with
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory funnels into ViewDataBinding, which builds the concrete subclass; that subclass fills
 * these final fields once, in the constructor. Overloads that take no component use
 * DataBindingUtil's default one.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.business.R;

public abstract class BusiFragmentCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnEdit;

  /**
   * contentGroup and statusGroup are ConstraintLayout Group helpers, so changing the visibility of
   * either one toggles every view the layout lists under it.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final EditText edtComment;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final Group statusGroup;

  @NonNull
  public final TextView txtCommentTitle;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtNextFollowTime;

  /**
   * Receives views the subclass has already resolved. The argument order must match the order in
   * which the subclass passes its cast array slots; swapping two TextView arguments would still
   * compile but point the fields at the wrong views.
   */
  protected BusiFragmentCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, TextView btnEdit, Group contentGroup, EditText edtComment,
      ImageView imgStatus, Group statusGroup, TextView txtCommentTitle, TextView txtDesc,
      TextView txtLabel, TextView txtNextFollowTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnEdit = btnEdit;
    this.contentGroup = contentGroup;
    this.edtComment = edtComment;
    this.imgStatus = imgStatus;
    this.statusGroup = statusGroup;
    this.txtCommentTitle = txtCommentTitle;
    this.txtDesc = txtDesc;
    this.txtLabel = txtLabel;
    this.txtNextFollowTime = txtNextFollowTime;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and may be null. With true, the
   * inflated tree is also added to root.
   */
  @NonNull
  public static BusiFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusiFragmentCommentBinding>inflateInternal(inflater, R.layout.busi_fragment_comment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout parameters from a
   * container until the caller adds it to one.
   */
  @NonNull
  public static BusiFragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BusiFragmentCommentBinding>inflateInternal(inflater, R.layout.busi_fragment_comment, null, false, component);
  }

  /**
   * The result is cast to this type, so view must be the root inflated from busi_fragment_comment.
   */
  public static BusiFragmentCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusiFragmentCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BusiFragmentCommentBinding)bind(component, view, R.layout.busi_fragment_comment);
  }
}
