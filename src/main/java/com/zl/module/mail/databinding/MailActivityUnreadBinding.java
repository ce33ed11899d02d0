/*
 * Exposes container, the one FrameLayout of the mail_activity_unread layout, and provides static
 * factories that inflate that layout or wrap an existing root, all passing
 * R.layout.mail_activity_unread to the ViewDataBinding helpers. The short overloads supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, whose component must
 * be a DataBindingComponent or null.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.R;

public abstract class MailActivityUnreadBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected MailActivityUnreadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static MailActivityUnreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with it false root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityUnreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityUnreadBinding>inflateInternal(inflater, R.layout.mail_activity_unread, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityUnreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root receives no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityUnreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MailActivityUnreadBinding>inflateInternal(inflater, R.layout.mail_activity_unread, null, false, component);
  }

  public static MailActivityUnreadBinding bind(@NonNull View view) {
    // The view must be the root inflated from mail_activity_unread; nothing new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityUnreadBinding bind(@NonNull View view, @Nullable Object component) {
    return (MailActivityUnreadBinding)bind(component, view, R.layout.mail_activity_unread);
  }
}
