/*
 * Typed handles for the approval-detail screen: a toolbar, a loading spinner, subject, submitter,
 * approver, status, remark, reason and content text, an attachment list with its empty-state text,
 * a log list, and withdraw, reject and pass buttons. The static methods inflate or bind the layout
 * by resource id through ViewDataBinding. A subclass supplies all fifteen views once in the
 * constructor.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.flyco.roundview.RoundTextView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.mail.R;

/**
 * Binding for R.layout.mail_activity_approve_detail.
 */
public abstract class MailActivityApproveDetailBinding extends ViewDataBinding {
  /**
   * Every view field is final and set only by the constructor, so a field never changes after the
   * binding is created.
   */
  @NonNull
  public final CommonToolbar toolbar;

  /**
   * Typed as SpinKitView, so callers reach its own methods without casting.
   */
  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtSubmitter;

  @NonNull
  public final TextView txtApprover;

  /**
   * Typed as RoundTextView rather than TextView, so its extra methods are reachable without a
   * cast.
   */
  @NonNull
  public final RoundTextView txtStatus;

  @NonNull
  public final TextView txtRemark;

  @NonNull
  public final TextView txtReason;

  @NonNull
  public final TextView txtContent;

  /**
   * The attachment list and its empty-state text are separate views. Nothing in this binding
   * switches between them; callers decide which one is visible.
   */
  @NonNull
  public final RecyclerView rcyAttachment;

  @NonNull
  public final TextView txtAttachmentEmpty;

  @NonNull
  public final RecyclerView rcyLog;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnPass;

  /**
   * Takes fifteen views in a fixed order that the subclass must follow exactly. Swapping two
   * arguments of the same type would compile but wire the wrong views.
   */
  protected MailActivityApproveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar toolbar, SpinKitView loadingView, TextView txtSubject, TextView txtSubmitter, TextView txtApprover, RoundTextView txtStatus, TextView txtRemark, TextView txtReason, TextView txtContent, RecyclerView rcyAttachment, TextView txtAttachmentEmpty, RecyclerView rcyLog, TextView btnWithdraw, TextView btnReject, TextView btnPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.loadingView = loadingView;
    this.txtSubject = txtSubject;
    this.txtSubmitter = txtSubmitter;
    this.txtApprover = txtApprover;
    this.txtStatus = txtStatus;
    this.txtRemark = txtRemark;
    this.txtReason = txtReason;
    this.txtContent = txtContent;
    this.rcyAttachment = rcyAttachment;
    this.txtAttachmentEmpty = txtAttachmentEmpty;
    this.rcyLog = rcyLog;
    this.btnWithdraw = btnWithdraw;
    this.btnReject = btnReject;
    this.btnPass = btnPass;
  }

  @NonNull
  public static MailActivityApproveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityApproveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityApproveDetailBinding>inflateInternal(inflater, R.layout.mail_activity_approve_detail, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityApproveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is null and attachToRoot is false, so the result has no parent until the caller
    // adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityApproveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MailActivityApproveDetailBinding>inflateInternal(inflater, R.layout.mail_activity_approve_detail, null, false, component);
  }

  /**
   * Binds a root view of this layout that already exists, using the default component, rather than
   * inflating a new one.
   */
  public static MailActivityApproveDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityApproveDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (MailActivityApproveDetailBinding)bind(component, view, R.layout.mail_activity_approve_detail);
  }
}
