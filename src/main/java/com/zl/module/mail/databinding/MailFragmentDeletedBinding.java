/*
 * Declares the typed field for the mail_fragment_deleted layout, whose only bound element is an
 * included list layout exposed as the MailFragmentListCommonBinding named common. All inflate and
 * bind overloads resolve through ViewDataBinding using this layout's resource id. Those without a
 * component argument substitute DataBindingUtil.getDefaultComponent().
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

public abstract class MailFragmentDeletedBinding extends ViewDataBinding {
  /**
   * Binding of the included layout; its views are reached through this object rather than through
   * fields of this class.
   */
  @NonNull
  public final MailFragmentListCommonBinding common;

  protected MailFragmentDeletedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MailFragmentListCommonBinding common) {
    super(_bindingComponent, _root, _localFieldCount);
    this.common = common;
  }

  @NonNull
  public static MailFragmentDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailFragmentDeletedBinding>inflateInternal(inflater, R.layout.mail_fragment_deleted, root, attachToRoot, component);
  }

  @NonNull
  public static MailFragmentDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MailFragmentDeletedBinding>inflateInternal(inflater, R.layout.mail_fragment_deleted, null, false, component);
  }

  public static MailFragmentDeletedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailFragmentDeletedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a mail_fragment_deleted layout for this cast to hold.
    return (MailFragmentDeletedBinding)bind(component, view, R.layout.mail_fragment_deleted);
  }
}
