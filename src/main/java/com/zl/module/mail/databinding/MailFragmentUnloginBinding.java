/*
 * Abstract binding type for the unlogin layout, with no views exposed as fields. The inflate
 * overloads that take no component fetch DataBindingUtil's default component and pass it to the
 * @Deprecated overloads. Those overloads call inflateInternal with R.layout.mail_fragment_unlogin,
 * and bind wraps a view that is already inflated. MailFragmentUnloginBindingImpl extends this type
 * and supplies the binding logic.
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

public abstract class MailFragmentUnloginBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable local fields the subclass tracks;
   * MailFragmentUnloginBindingImpl passes 0.
   */
  protected MailFragmentUnloginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MailFragmentUnloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentUnloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed to inflateInternal unchanged along with this type's layout
    // id.
    return ViewDataBinding.<MailFragmentUnloginBinding>inflateInternal(inflater, R.layout.mail_fragment_unlogin, root, attachToRoot, component);
  }

  @NonNull
  public static MailFragmentUnloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentUnloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attach set to false, so the caller receives a view that is not yet
    // in any hierarchy.
    return ViewDataBinding.<MailFragmentUnloginBinding>inflateInternal(inflater, R.layout.mail_fragment_unlogin, null, false, component);
  }

  public static MailFragmentUnloginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailFragmentUnloginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from mail_fragment_unlogin.
    return (MailFragmentUnloginBinding)bind(component, view, R.layout.mail_fragment_unlogin);
  }
}
