/*
 * Typed handles for the feedback form: a toolbar, a problem-description input with a text line
 * beside it and a tip line, an upload list, a contact input and a submit button. The static
 * methods inflate or bind the layout by resource id through ViewDataBinding. A subclass passes the
 * seven views to the constructor, which stores them in final fields.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.mail.R;

/**
 * Binding for R.layout.mail_activity_feedback.
 */
public abstract class MailActivityFeedbackBinding extends ViewDataBinding {
  /**
   * These fields are final and set only by the constructor. Reading them after creation always
   * gives the views found at inflation or bind time.
   */
  @NonNull
  public final CommonToolbar toolbar;

  /**
   * Both inputs are typed as EditText, so callers can read and edit their text directly. The
   * binding itself neither reads nor validates any input.
   */
  @NonNull
  public final EditText edtContent;

  @NonNull
  public final TextView txtLeft;

  @NonNull
  public final TextView txtProblemDescTip;

  /**
   * The upload list is only held here. Its adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView rcyUploadList;

  @NonNull
  public final EditText edtContact;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Expects the seven views in this exact order. Because several parameters share a type, swapping
   * two of them would still compile but bind the wrong views.
   */
  protected MailActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar toolbar, EditText edtContent, TextView txtLeft, TextView txtProblemDescTip, RecyclerView rcyUploadList, EditText edtContact, TextView btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.edtContent = edtContent;
    this.txtLeft = txtLeft;
    this.txtProblemDescTip = txtProblemDescTip;
    this.rcyUploadList = rcyUploadList;
    this.edtContact = edtContact;
    this.btnSubmit = btnSubmit;
  }

  @NonNull
  public static MailActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityFeedbackBinding>inflateInternal(inflater, R.layout.mail_activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and no attachment, so the result has no parent and no parent
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MailActivityFeedbackBinding>inflateInternal(inflater, R.layout.mail_activity_feedback, null, false, component);
  }

  /**
   * Wraps a root view of this layout that is already inflated, using the default component, rather
   * than creating a new one.
   */
  public static MailActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (MailActivityFeedbackBinding)bind(component, view, R.layout.mail_activity_feedback);
  }
}
