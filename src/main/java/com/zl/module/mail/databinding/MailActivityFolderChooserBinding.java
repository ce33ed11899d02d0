/*
 * Typed handles for the folder-chooser screen: a top toolbar, a list and a status container. The
 * static inflate and bind methods load the layout by its resource id through ViewDataBinding. A
 * subclass supplies the three views to the constructor, which stores them in final fields that
 * never change afterwards.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.mail.R;

/**
 * Binding for R.layout.mail_activity_folder_chooser.
 */
public abstract class MailActivityFolderChooserBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar topBar;

  /**
   * The list is only held here. Its adapter and layout manager must be set by whoever uses the
   * binding.
   */
  @NonNull
  public final RecyclerView rcyList;

  /**
   * A LinearLayout beside the list. This binding never changes its visibility or the list's; any
   * switching between them is up to the caller.
   */
  @NonNull
  public final LinearLayout statusLayout;

  /**
   * The subclass must pass the toolbar, list and status container in this order to match the
   * fields.
   */
  protected MailActivityFolderChooserBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar topBar, RecyclerView rcyList, LinearLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.rcyList = rcyList;
    this.statusLayout = statusLayout;
  }

  @NonNull
  public static MailActivityFolderChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityFolderChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityFolderChooserBinding>inflateInternal(inflater, R.layout.mail_activity_folder_chooser, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityFolderChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityFolderChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MailActivityFolderChooserBinding>inflateInternal(inflater, R.layout.mail_activity_folder_chooser, null, false, component);
  }

  /**
   * Wraps a root view of this layout that is already inflated, using the default component, and
   * casts the result to this type.
   */
  public static MailActivityFolderChooserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityFolderChooserBinding bind(@NonNull View view, @Nullable Object component) {
    return (MailActivityFolderChooserBinding)bind(component, view, R.layout.mail_activity_folder_chooser);
  }
}
