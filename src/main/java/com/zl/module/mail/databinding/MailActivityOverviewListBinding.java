/*
 * Holds direct references to the overview list screen's views and offers two ways to obtain a
 * binding. The inflate overloads build the view tree from the layout and return its binding, while
 * bind attaches a binding to a tree that was already inflated. Each final field is set once in the
 * constructor from views a subclass resolves, so callers read views without any id lookups. The
 * non-deprecated overloads only supply the default binding component and delegate to their
 * deprecated counterparts.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.mail.R;

/**
 * Binding for R.layout.mail_activity_overview_list.
 */
public abstract class MailActivityOverviewListBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final LinearLayout btnOrderBy;

  @NonNull
  public final TextView txtOrderBy;

  @NonNull
  public final ImageView imgOrderBy;

  @NonNull
  public final TextView txtDisplayValue;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * The views arrive already resolved from the inflated tree. Swapping two arguments of the same
   * type, such as txtOrderBy and txtDisplayValue, would still compile but would bind the wrong
   * view to each field.
   */
  protected MailActivityOverviewListBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar topBar, LinearLayout btnOrderBy, TextView txtOrderBy, ImageView imgOrderBy, TextView txtDisplayValue, TextView txtCount, SmartRefreshLayout smartRefreshLayout, RecyclerView rcyList, LinearLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.btnOrderBy = btnOrderBy;
    this.txtOrderBy = txtOrderBy;
    this.imgOrderBy = imgOrderBy;
    this.txtDisplayValue = txtDisplayValue;
    this.txtCount = txtCount;
    this.smartRefreshLayout = smartRefreshLayout;
    this.rcyList = rcyList;
    this.statusLayout = statusLayout;
  }

  @NonNull
  public static MailActivityOverviewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityOverviewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned tree is not added
    // to it.
    return ViewDataBinding.<MailActivityOverviewListBinding>inflateInternal(inflater, R.layout.mail_activity_overview_list, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityOverviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityOverviewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false means the root view gets no parent layout params and must be
    // added to a container by the caller.
    return ViewDataBinding.<MailActivityOverviewListBinding>inflateInternal(inflater, R.layout.mail_activity_overview_list, null, false, component);
  }

  public static MailActivityOverviewListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityOverviewListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of mail_activity_overview_list.
    return (MailActivityOverviewListBinding)bind(component, view, R.layout.mail_activity_overview_list);
  }
}
