/*
 * Wraps the mail_fragment_outbox layout, whose only named element is an included
 * mail_fragment_list_common, exposed as the nested binding common. The static inflate and bind
 * methods pass this layout's id to ViewDataBinding. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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

public abstract class MailFragmentOutboxBinding extends ViewDataBinding {
  /**
   * Views of the included layout are reached through this binding, for example common.rcyList, not
   * through fields of this class.
   */
  @NonNull
  public final MailFragmentListCommonBinding common;

  /**
   * The subclass passes 1 as _localFieldCount because common is observed as local field 0.
   */
  protected MailFragmentOutboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MailFragmentListCommonBinding common) {
    super(_bindingComponent, _root, _localFieldCount);
    this.common = common;
  }

  @NonNull
  public static MailFragmentOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // parent and attachToParent behave as in LayoutInflater.inflate.
    return ViewDataBinding.<MailFragmentOutboxBinding>inflateInternal(inflater, R.layout.mail_fragment_outbox, parent, attachToParent, _bindingComponent);
  }

  @NonNull
  public static MailFragmentOutboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<MailFragmentOutboxBinding>inflateInternal(inflater, R.layout.mail_fragment_outbox, null, false, _bindingComponent);
  }

  @NonNull
  public static MailFragmentOutboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailFragmentOutboxBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Casts the base result back to this type; the view must be the root of mail_fragment_outbox.
    return (MailFragmentOutboxBinding)bind(_bindingComponent, view, R.layout.mail_fragment_outbox);
  }
}
