/*
 * Declares typed fields for the remove button, file name and progress views of the
 * mail_item_attachment_added layout, built on the data binding base class. Concrete binding work
 * is left to a subclass. Every static inflate and bind overload ends in ViewDataBinding with this
 * layout's resource id. Overloads without a component argument pass DataBindingUtil's default
 * component, while the deprecated ones let the caller pass one.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.R;

public abstract class MailItemAttachmentAddedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtProgress;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * subclass in this package passes zero.
   */
  protected MailItemAttachmentAddedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnRemove, TextView txtFileName, TextView txtProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.txtFileName = txtFileName;
    this.txtProgress = txtProgress;
  }

  @NonNull
  public static MailItemAttachmentAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailItemAttachmentAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for it. attachToRoot goes
    // to the inflater itself instead of a separate addView call.
    return ViewDataBinding.<MailItemAttachmentAddedBinding>inflateInternal(inflater, R.layout.mail_item_attachment_added, root, attachToRoot, component);
  }

  @NonNull
  public static MailItemAttachmentAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailItemAttachmentAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attach false, so the returned root is detached and parent layout parameters
    // are not applied.
    return ViewDataBinding.<MailItemAttachmentAddedBinding>inflateInternal(inflater, R.layout.mail_item_attachment_added, null, false, component);
  }

  @NonNull
  public static MailItemAttachmentAddedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailItemAttachmentAddedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of mail_item_attachment_added, so that the
    // binding created for that layout id is of this type.
    return (MailItemAttachmentAddedBinding)bind(component, view, R.layout.mail_item_attachment_added);
  }
}
