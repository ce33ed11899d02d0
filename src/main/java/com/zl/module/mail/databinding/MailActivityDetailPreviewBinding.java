/*
 * Gives typed access to the thirteen views of layout R.layout.mail_activity_detail_preview,
 * including a toolbar, a FrameLayout container and several TextViews. The static inflate methods
 * create the tree, and bind attaches to a tree already inflated from that layout. The overloads
 * that take no component fetch DataBindingUtil.getDefaultComponent() and forward to the
 * component-taking form. That form calls ViewDataBinding with the layout id, so this class and its
 * subclass always refer to the same layout. The fields are set once in the constructor and are
 * final, so callers can keep references to them for the life of the binding.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.mail.R;

/**
 * Abstract holder whose subclass passes in the looked-up views. Every field is marked NonNull, so
 * the subclass must find each view in the layout.
 */
public abstract class MailActivityDetailPreviewBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView approveTip;

  @NonNull
  public final LinearLayout attachmentLayout;

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayoutCompat otherLayout;

  @NonNull
  public final RoundTextView timingTip;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtAttachment;

  @NonNull
  public final TextView txtAttachmentTip;

  @NonNull
  public final TextView txtCopyTo;

  @NonNull
  public final TextView txtReceiver;

  @NonNull
  public final TextView txtSecretTo;

  @NonNull
  public final TextView txtSubject;

  protected MailActivityDetailPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView approveTip, LinearLayout attachmentLayout,
      TextView btnExpand, FrameLayout container, LinearLayoutCompat otherLayout,
      RoundTextView timingTip, CommonToolbar toolbar, TextView txtAttachment,
      TextView txtAttachmentTip, TextView txtCopyTo, TextView txtReceiver, TextView txtSecretTo,
      TextView txtSubject) {
    // The base class stores the component and root view. The count sets how many observable fields
    // it will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.approveTip = approveTip;
    this.attachmentLayout = attachmentLayout;
    this.btnExpand = btnExpand;
    this.container = container;
    this.otherLayout = otherLayout;
    this.timingTip = timingTip;
    this.toolbar = toolbar;
    this.txtAttachment = txtAttachment;
    this.txtAttachmentTip = txtAttachmentTip;
    this.txtCopyTo = txtCopyTo;
    this.txtReceiver = txtReceiver;
    this.txtSecretTo = txtSecretTo;
    this.txtSubject = txtSubject;
  }

  @NonNull
  public static MailActivityDetailPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters; with
    // true, the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityDetailPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityDetailPreviewBinding>inflateInternal(inflater, R.layout.mail_activity_detail_preview, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityDetailPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // This takes the no-parent path: the tree is built with a null root and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityDetailPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because no parent is given, layout parameters in the layout's top element are not applied
    // against any container until the caller adds the view.
    return ViewDataBinding.<MailActivityDetailPreviewBinding>inflateInternal(inflater, R.layout.mail_activity_detail_preview, null, false, component);
  }

  public static MailActivityDetailPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityDetailPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base method resolves the binding from the layout id. A view inflated from another layout
    // makes this cast fail.
    return (MailActivityDetailPreviewBinding)bind(component, view, R.layout.mail_activity_detail_preview);
  }
}
