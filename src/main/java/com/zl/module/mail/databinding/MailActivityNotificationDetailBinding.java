/*
 * Gives typed access to the notification detail screen's toolbar and detail text. The static
 * inflate and bind methods all resolve to layout mail_activity_notification_detail through the
 * data binding library. The library builds the concrete subclass and passes the two found views
 * into the protected constructor, where the final fields are set once.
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
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.mail.R;

/**
 * Binding for R.layout.mail_activity_notification_detail.
 */
public abstract class MailActivityNotificationDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtDetail;

  /**
   * Called by a subclass with views already found in the layout. The base constructor runs first
   * with the component, root and local field count, and then the two views are stored as given.
   */
  protected MailActivityNotificationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar toolbar, TextView txtDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.txtDetail = txtDetail;
  }

  @NonNull
  public static MailActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only lends layout parameters, as
    // with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityNotificationDetailBinding>inflateInternal(inflater, R.layout.mail_activity_notification_detail, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MailActivityNotificationDetailBinding>inflateInternal(inflater, R.layout.mail_activity_notification_detail, null, false, component);
  }

  /**
   * Wraps an existing view from this layout instead of inflating one, using the default component.
   */
  public static MailActivityNotificationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityNotificationDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (MailActivityNotificationDetailBinding)bind(component, view, R.layout.mail_activity_notification_detail);
  }
}
