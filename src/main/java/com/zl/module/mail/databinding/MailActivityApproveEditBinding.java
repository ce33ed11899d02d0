/*
 * Exposes the views of the mail_activity_approve_edit layout as typed, final public fields, so
 * callers reach them without looking views up by id. Instances come from the static inflate and
 * bind methods, which hand this layout's resource id and either the default binding component or
 * one passed in to ViewDataBinding. ViewDataBinding then builds the concrete subclass, which pulls
 * each view out of the inflated tree and passes them to the protected constructor in a fixed
 * parameter order.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.mail.R;

public abstract class MailActivityApproveEditBinding extends ViewDataBinding {
  /**
   * A binding of the included attachment layout rather than a View; its own views are reached
   * through this object, and the concrete subclass watches it for changes.
   */
  @NonNull
  public final MailItemAttachmentAddedBinding attachmentLayout;

  @NonNull
  public final RoundTextView btnSubmit;

  @NonNull
  public final EditText edtRemark;

  @NonNull
  public final EditText edtSubject;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  /**
   * A ConstraintLayout Barrier is not drawn and takes its position from the views it references,
   * so changing it moves the views aligned to it rather than any visible content.
   */
  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtApprover;

  @NonNull
  public final TextView txtEnter1;

  @NonNull
  public final TextView txtEnter2;

  @NonNull
  public final TextView txtMailSubject;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final TextView txtTitle1;

  @NonNull
  public final TextView txtTitle2;

  @NonNull
  public final TextView txtTitle3;

  @NonNull
  public final TextView txtTitle4;

  @NonNull
  public final TextView txtTitle5;

  /**
   * Called by the concrete subclass with the views in alphabetical field order, and each is stored
   * unchanged. _localFieldCount tells ViewDataBinding how many observed fields to track; the
   * approval subclass passes 1 for attachmentLayout.
   */
  protected MailActivityApproveEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MailItemAttachmentAddedBinding attachmentLayout, RoundTextView btnSubmit, EditText edtRemark,
      EditText edtSubject, ImageView imgAdd, View line1, View line2, View line3, View line4,
      Barrier startBarrier, TextView tip1, TextView tip2, CommonToolbar toolbar,
      TextView txtApprover, TextView txtEnter1, TextView txtEnter2, TextView txtMailSubject,
      TextView txtTip, TextView txtTitle1, TextView txtTitle2, TextView txtTitle3, TextView txtTitle4,
      TextView txtTitle5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentLayout = attachmentLayout;
    this.btnSubmit = btnSubmit;
    this.edtRemark = edtRemark;
    this.edtSubject = edtSubject;
    this.imgAdd = imgAdd;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.startBarrier = startBarrier;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.toolbar = toolbar;
    this.txtApprover = txtApprover;
    this.txtEnter1 = txtEnter1;
    this.txtEnter2 = txtEnter2;
    this.txtMailSubject = txtMailSubject;
    this.txtTip = txtTip;
    this.txtTitle1 = txtTitle1;
    this.txtTitle2 = txtTitle2;
    this.txtTitle3 = txtTitle3;
    this.txtTitle4 = txtTitle4;
    this.txtTitle5 = txtTitle5;
  }

  /**
   * With attachToRoot false, root only supplies layout params for the inflated top view; with
   * true, the inflated tree is also added to root.
   */
  @NonNull
  public static MailActivityApproveEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * behavior is same as {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static MailActivityApproveEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class ViewDataBinding instantiates; the type argument
    // only types the result.
    return ViewDataBinding.<MailActivityApproveEditBinding>inflateInternal(inflater, R.layout.mail_activity_approve_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the top view are ignored and the caller has
   * to attach the view itself.
   */
  @NonNull
  public static MailActivityApproveEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * behavior is same as {@link #inflate(LayoutInflater)}.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static MailActivityApproveEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MailActivityApproveEditBinding>inflateInternal(inflater, R.layout.mail_activity_approve_edit, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout; the view must be that layout's top
   * view.
   */
  public static MailActivityApproveEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * behavior is same as {@link #bind(View)}.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static MailActivityApproveEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding class is resolved from the layout id, so this cast holds only when the view came
    // from mail_activity_approve_edit.
    return (MailActivityApproveEditBinding)bind(component, view, R.layout.mail_activity_approve_edit);
  }
}
