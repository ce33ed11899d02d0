/*
 * Abstract binding type for the unread layout. It exposes the binding of one included list layout
 * as common. The inflate overloads without a component pass DataBindingUtil's default component to
 * the @Deprecated overloads. Those call inflateInternal with R.layout.mail_fragment_unread, and
 * bind wraps an existing view under the same layout id. MailFragmentUnreadBindingImpl builds the
 * child binding and passes it up.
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

public abstract class MailFragmentUnreadBinding extends ViewDataBinding {
  /**
   * Binding of the included list layout. It is assigned once by the constructor and never
   * replaced.
   */
  @NonNull
  public final MailFragmentListCommonBinding common;

  /**
   * The subclass passes a local field count of 1, so the child binding is watched as local field
   * 0.
   */
  protected MailFragmentUnreadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MailFragmentListCommonBinding common) {
    super(_bindingComponent, _root, _localFieldCount);
    this.common = common;
  }

  @NonNull
  public static MailFragmentUnreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentUnreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailFragmentUnreadBinding>inflateInternal(inflater, R.layout.mail_fragment_unread, root, attachToRoot, component);
  }

  @NonNull
  public static MailFragmentUnreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentUnreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach return a detached view.
    return ViewDataBinding.<MailFragmentUnreadBinding>inflateInternal(inflater, R.layout.mail_fragment_unread, null, false, component);
  }

  public static MailFragmentUnreadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailFragmentUnreadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from mail_fragment_unread.
    return (MailFragmentUnreadBinding)bind(component, view, R.layout.mail_fragment_unread);
  }
}
