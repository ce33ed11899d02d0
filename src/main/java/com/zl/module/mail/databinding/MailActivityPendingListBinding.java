/*
 * Gives typed access to the mail_activity_pending_list layout: a CommonToolbar and an included
 * sub-layout that is exposed as its own MailFragmentNoticeListBinding rather than as a plain view.
 * Instances come from the inflate overloads or from bind on an existing root, and each path
 * reaches ViewDataBinding with this layout's id. Through content a caller reaches the included
 * layout's views and binding methods.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.mail.R;

public abstract class MailActivityPendingListBinding extends ViewDataBinding {
  @NonNull
  public final MailFragmentNoticeListBinding content;

  @NonNull
  public final CommonToolbar topBar;

  /**
   * content is a full nested binding, so its own views and bindings are managed through it rather
   * than held here.
   */
  protected MailActivityPendingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MailFragmentNoticeListBinding content, CommonToolbar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.topBar = topBar;
  }

  @NonNull
  public static MailActivityPendingListBinding inflate(@NonNull LayoutInflater inflater,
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
  public static MailActivityPendingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree becomes a child of root.
    return ViewDataBinding.<MailActivityPendingListBinding>inflateInternal(inflater, R.layout.mail_activity_pending_list, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityPendingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MailActivityPendingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<MailActivityPendingListBinding>inflateInternal(inflater, R.layout.mail_activity_pending_list, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  public static MailActivityPendingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MailActivityPendingListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from mail_activity_pending_list.
    return (MailActivityPendingListBinding)bind(component, view, R.layout.mail_activity_pending_list);
  }
}
