/*
 * Exposes the message center screen's toolbar, count text, read-all button, refresh layout and
 * message list as typed final fields. Every static factory resolves to layout
 * mail_activity_msg_center through the data binding library. The library builds the concrete
 * subclass and passes the found views into the protected constructor in a fixed order.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.mail.R;

/**
 * Binding for R.layout.mail_activity_msg_center.
 */
public abstract class MailActivityMsgCenterBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView btnReadAll;

  /**
   * SmartRefreshLayout comes from the refresh library imported above. The field is typed to it
   * directly, so its refresh methods need no cast.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView rcyMsg;

  /**
   * Parameter order must match the subclass, which passes bindings[1] through bindings[5] in this
   * order. txtCount and btnReadAll are both TextViews and sit next to each other, so swapping them
   * would not fail a cast and would quietly assign the wrong views.
   */
  protected MailActivityMsgCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar toolbar, TextView txtCount, TextView btnReadAll, SmartRefreshLayout smartRefreshLayout, RecyclerView rcyMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.txtCount = txtCount;
    this.btnReadAll = btnReadAll;
    this.smartRefreshLayout = smartRefreshLayout;
    this.rcyMsg = rcyMsg;
  }

  @NonNull
  public static MailActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which the deprecated
    // overloads otherwise take explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityMsgCenterBinding>inflateInternal(inflater, R.layout.mail_activity_msg_center, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MailActivityMsgCenterBinding>inflateInternal(inflater, R.layout.mail_activity_msg_center, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static MailActivityMsgCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityMsgCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (MailActivityMsgCenterBinding)bind(component, view, R.layout.mail_activity_msg_center);
  }
}
