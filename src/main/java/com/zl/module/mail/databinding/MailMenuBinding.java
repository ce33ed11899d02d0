/*
 * Declares typed view fields for the mail_menu layout: a FrameLayout, a TextView, an ImageView and
 * two RecyclerViews. Each static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.mail_menu, which create the concrete subclass for that
 * layout. Overloads without a component argument supply DataBindingUtil.getDefaultComponent(). No
 * bindable variable is declared, so callers use only the view fields.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.module.mail.R;

public abstract class MailMenuBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnAllEmail;

  @NonNull
  public final ImageView imgAllChecked;

  @NonNull
  public final RecyclerView rcyMailAccount;

  @NonNull
  public final RecyclerView rcyMenu;

  @NonNull
  public final TextView txtAllEmail;

  /**
   * Subclasses pass the views found in the inflated hierarchy. _localFieldCount is the number of
   * observable fields the binding watches, and it goes straight to ViewDataBinding.
   */
  protected MailMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnAllEmail, ImageView imgAllChecked, RecyclerView rcyMailAccount,
      RecyclerView rcyMenu, TextView txtAllEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllEmail = btnAllEmail;
    this.imgAllChecked = imgAllChecked;
    this.rcyMailAccount = rcyMailAccount;
    this.rcyMenu = rcyMenu;
    this.txtAllEmail = txtAllEmail;
  }

  @NonNull
  public static MailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root supplies layout params to the inflated view even when attachToRoot is false.
    return ViewDataBinding.<MailMenuBinding>inflateInternal(inflater, R.layout.mail_menu, root, attachToRoot, component);
  }

  @NonNull
  public static MailMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MailMenuBinding>inflateInternal(inflater, R.layout.mail_menu, null, false, component);
  }

  @NonNull
  public static MailMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.mail_menu being a MailMenuBinding.
    return (MailMenuBinding)bind(component, view, R.layout.mail_menu);
  }
}
