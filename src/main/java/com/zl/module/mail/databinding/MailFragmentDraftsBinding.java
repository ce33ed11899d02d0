/*
 * Declares the typed field for the mail_fragment_drafts layout, which exposes an included list
 * layout as the MailFragmentListCommonBinding named common. Every inflate and bind overload hands
 * this layout's resource id to ViewDataBinding. Overloads that take no component use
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

public abstract class MailFragmentDraftsBinding extends ViewDataBinding {
  @NonNull
  public final MailFragmentListCommonBinding common;

  /**
   * Stores the included binding that the concrete subclass resolved; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected MailFragmentDraftsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MailFragmentListCommonBinding common) {
    super(_bindingComponent, _root, _localFieldCount);
    this.common = common;
  }

  @NonNull
  public static MailFragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root before the binding is returned.
    return ViewDataBinding.<MailFragmentDraftsBinding>inflateInternal(inflater, R.layout.mail_fragment_drafts, root, attachToRoot, component);
  }

  @NonNull
  public static MailFragmentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MailFragmentDraftsBinding>inflateInternal(inflater, R.layout.mail_fragment_drafts, null, false, component);
  }

  public static MailFragmentDraftsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailFragmentDraftsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id on the view, and the cast requires
    // that binding to be a drafts binding.
    return (MailFragmentDraftsBinding)bind(component, view, R.layout.mail_fragment_drafts);
  }
}
