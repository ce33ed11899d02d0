/*
 * Provides inflate and bind entry points for layout mail_activity_notification_center, whose
 * binding exposes no view fields at all. Each factory passes that layout id to the data binding
 * library, along with the default component where none is given. The library returns the concrete
 * subclass built through the protected constructor.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.R;

/**
 * Binding for R.layout.mail_activity_notification_center.
 */
public abstract class MailActivityNotificationCenterBinding extends ViewDataBinding {
  /**
   * Takes only the component, root and local field count, since no views are passed down for this
   * layout.
   */
  protected MailActivityNotificationCenterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MailActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater rules, and the default component fills the last
    // argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityNotificationCenterBinding>inflateInternal(inflater, R.layout.mail_activity_notification_center, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MailActivityNotificationCenterBinding>inflateInternal(inflater, R.layout.mail_activity_notification_center, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. With no fields, the result gives access only
   * to what ViewDataBinding itself offers, such as getRoot.
   */
  public static MailActivityNotificationCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityNotificationCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (MailActivityNotificationCenterBinding)bind(component, view, R.layout.mail_activity_notification_center);
  }
}
