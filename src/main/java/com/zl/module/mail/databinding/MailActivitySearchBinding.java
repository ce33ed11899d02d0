/*
 * Gives typed access to the mail_activity_search layout: a cancel TextView, a FrameLayout and an
 * included sub-layout exposed as its own MailSearchLayoutBinding. Instances come from an inflate
 * overload or from bind on an existing root, and each path reaches ViewDataBinding with this
 * layout's id. The fields are final and set once in the constructor.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.R;

public abstract class MailActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MailSearchLayoutBinding searchLayout;

  /**
   * searchLayout is a nested binding, so the included views are reached through it rather than
   * held here directly.
   */
  protected MailActivitySearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, FrameLayout container,
      MailSearchLayoutBinding searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.container = container;
    this.searchLayout = searchLayout;
  }

  @NonNull
  public static MailActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MailActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree becomes a child of root.
    return ViewDataBinding.<MailActivitySearchBinding>inflateInternal(inflater, R.layout.mail_activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MailActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<MailActivitySearchBinding>inflateInternal(inflater, R.layout.mail_activity_search, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  public static MailActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MailActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from mail_activity_search.
    return (MailActivitySearchBinding)bind(component, view, R.layout.mail_activity_search);
  }
}
