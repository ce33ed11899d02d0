/*
 * Gives typed access to the compose-mail screen's views. These include three MailboxSelector
 * fields, a sender dropdown with its account list, a subject EditText, an editor container and an
 * attachment list. The static inflate and bind methods all resolve to layout mail_activity_newmail
 * through the data binding library. The library builds the concrete subclass and passes every
 * found view into the protected constructor, where each of the 27 public fields is assigned
 * exactly once.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.zl.module.mail.widget.MailboxSelector;

import com.zl.module.mail.R;

/**
 * Binding for R.layout.mail_activity_newmail.
 */
public abstract class MailActivityNewmailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MailboxSelector receiverSelector;

  @NonNull
  public final MailboxSelector copyToSelector;

  /**
   * line2 and line3 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final MailboxSelector secretToSelector;

  @NonNull
  public final View line3;

  /**
   * btnDropdown is typed as a LinearLayout, not a Button.
   */
  @NonNull
  public final LinearLayout btnDropdown;

  @NonNull
  public final TextView txtSenderEmail;

  @NonNull
  public final ImageView imgDropdown;

  @NonNull
  public final RecyclerView rcyAccountList;

  @NonNull
  public final EditText edtSubject;

  @NonNull
  public final LinearLayout timeSendTipLayout;

  @NonNull
  public final TextView txtTimedSend;

  /**
   * editorContainer is only a FrameLayout, and this binding supplies no editor view for it.
   */
  @NonNull
  public final FrameLayout editorContainer;

  @NonNull
  public final TextView txtAttachmentTitle;

  @NonNull
  public final RecyclerView rcyAttachments;

  /**
   * Each check image follows its row in declaration order, but the digits do not follow that
   * order. btnTrack is followed by imgCheck1, btnTimedSend by imgCheck3 and btnApprove by
   * imgCheck2, so match them by position, not by number.
   */
  @NonNull
  public final LinearLayout btnTrack;

  @NonNull
  public final ImageView imgCheck1;

  @NonNull
  public final LinearLayout btnTimedSend;

  @NonNull
  public final ImageView imgCheck3;

  @NonNull
  public final LinearLayout btnApprove;

  @NonNull
  public final ImageView imgCheck2;

  @NonNull
  public final TextView btnSelectedSignature;

  @NonNull
  public final ImageView btnImageSelect;

  @NonNull
  public final ImageView btnAttachment;

  /**
   * The 27 view parameters follow the field order exactly, and the subclass passes bindings[1] to
   * bindings[27] in this order. Several parameters share a type, such as the three
   * MailboxSelectors and many TextViews and LinearLayouts. A wrong order could therefore compile
   * and cast without error yet bind views to the wrong fields.
   */
  protected MailActivityNewmailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancel, TextView btnSend, NestedScrollView nestedScrollView, MailboxSelector receiverSelector, MailboxSelector copyToSelector, View line2, MailboxSelector secretToSelector, View line3, LinearLayout btnDropdown, TextView txtSenderEmail, ImageView imgDropdown, RecyclerView rcyAccountList, EditText edtSubject, LinearLayout timeSendTipLayout, TextView txtTimedSend, FrameLayout editorContainer, TextView txtAttachmentTitle, RecyclerView rcyAttachments, LinearLayout btnTrack, ImageView imgCheck1, LinearLayout btnTimedSend, ImageView imgCheck3, LinearLayout btnApprove, ImageView imgCheck2, TextView btnSelectedSignature, ImageView btnImageSelect, ImageView btnAttachment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.nestedScrollView = nestedScrollView;
    this.receiverSelector = receiverSelector;
    this.copyToSelector = copyToSelector;
    this.line2 = line2;
    this.secretToSelector = secretToSelector;
    this.line3 = line3;
    this.btnDropdown = btnDropdown;
    this.txtSenderEmail = txtSenderEmail;
    this.imgDropdown = imgDropdown;
    this.rcyAccountList = rcyAccountList;
    this.edtSubject = edtSubject;
    this.timeSendTipLayout = timeSendTipLayout;
    this.txtTimedSend = txtTimedSend;
    this.editorContainer = editorContainer;
    this.txtAttachmentTitle = txtAttachmentTitle;
    this.rcyAttachments = rcyAttachments;
    this.btnTrack = btnTrack;
    this.imgCheck1 = imgCheck1;
    this.btnTimedSend = btnTimedSend;
    this.imgCheck3 = imgCheck3;
    this.btnApprove = btnApprove;
    this.imgCheck2 = imgCheck2;
    this.btnSelectedSignature = btnSelectedSignature;
    this.btnImageSelect = btnImageSelect;
    this.btnAttachment = btnAttachment;
  }

  @NonNull
  public static MailActivityNewmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters,
    // as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityNewmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityNewmailBinding>inflateInternal(inflater, R.layout.mail_activity_newmail, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityNewmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityNewmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MailActivityNewmailBinding>inflateInternal(inflater, R.layout.mail_activity_newmail, null, false, component);
  }

  /**
   * Wraps a view already inflated from mail_activity_newmail, using the default component.
   */
  public static MailActivityNewmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityNewmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to the abstract
    // type.
    return (MailActivityNewmailBinding)bind(component, view, R.layout.mail_activity_newmail);
  }
}
