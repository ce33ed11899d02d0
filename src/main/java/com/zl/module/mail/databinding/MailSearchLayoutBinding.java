/*
 * Declares typed view fields for mail_search_layout: an EditText and two ImageViews, searchIcon
 * and clearIcon. The static factories reach the concrete subclass through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind keyed by R.layout.mail_search_layout.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). No bindable variable is
 * declared, so listeners and text handling are left to the caller.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.R;

public abstract class MailSearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView searchIcon;

  /**
   * The subclass hands over views in the parameter order clearIcon, edtSearch, searchIcon, and its
   * slot reads must follow this order.
   */
  protected MailSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearIcon, EditText edtSearch, ImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIcon = clearIcon;
    this.edtSearch = edtSearch;
    this.searchIcon = searchIcon;
  }

  @NonNull
  public static MailSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailSearchLayoutBinding>inflateInternal(inflater, R.layout.mail_search_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MailSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the view comes back detached, and its root layout params from
    // XML are not applied.
    return ViewDataBinding.<MailSearchLayoutBinding>inflateInternal(inflater, R.layout.mail_search_layout, null, false, component);
  }

  @NonNull
  public static MailSearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MailSearchLayoutBinding)bind(component, view, R.layout.mail_search_layout);
  }
}
