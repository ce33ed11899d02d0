/*
 * Exposes the views of the mail_activity_todo layout as public final fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.mail_activity_todo, and those helpers build the concrete binding, which hands the views
 * to the protected constructor once. The short overloads fill in
 * DataBindingUtil.getDefaultComponent(), so callers normally never pass a component themselves.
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

import com.flyco.roundview.RoundTextView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.mail.R;

/**
 * The layout's root view is not one of these fields; callers reach it through getRoot().
 */
public abstract class MailActivityTodoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnBusi;

  @NonNull
  public final FrameLayout btnClew;

  @NonNull
  public final FrameLayout btnCustomer;

  @NonNull
  public final FrameLayout btnExamine;

  @NonNull
  public final FrameLayout btnNoChat;

  @NonNull
  public final FrameLayout btnSea;

  @NonNull
  public final FrameLayout btnSuggestBusi;

  @NonNull
  public final FrameLayout btnTodo;

  @NonNull
  public final FrameLayout btnUnread;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final SpinKitView tipLoadingView;

  @NonNull
  public final SpinKitView tipLoadingView1;

  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final TextView txtBusi;

  @NonNull
  public final TextView txtClew;

  @NonNull
  public final TextView txtCustomer;

  @NonNull
  public final TextView txtExamine;

  @NonNull
  public final TextView txtNoChat;

  @NonNull
  public final TextView txtSea;

  @NonNull
  public final TextView txtSuggestBusi;

  @NonNull
  public final RoundTextView txtTipsCount;

  @NonNull
  public final RoundTextView txtTipsCount1;

  @NonNull
  public final TextView txtTodo;

  @NonNull
  public final RoundTextView txtTodoCount;

  @NonNull
  public final TextView txtUnread;

  /**
   * Views arrive in alphabetical field order, not layout order, so swapping two arguments of the
   * same type compiles but binds the wrong views; _localFieldCount is forwarded so ViewDataBinding
   * can size its table of observed fields.
   */
  protected MailActivityTodoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnBusi, FrameLayout btnClew, FrameLayout btnCustomer, FrameLayout btnExamine,
      FrameLayout btnNoChat, FrameLayout btnSea, FrameLayout btnSuggestBusi, FrameLayout btnTodo,
      FrameLayout btnUnread, ImageView imgMenu, SpinKitView tipLoadingView,
      SpinKitView tipLoadingView1, CommonToolbar topBar, TextView txtBusi, TextView txtClew,
      TextView txtCustomer, TextView txtExamine, TextView txtNoChat, TextView txtSea,
      TextView txtSuggestBusi, RoundTextView txtTipsCount, RoundTextView txtTipsCount1,
      TextView txtTodo, RoundTextView txtTodoCount, TextView txtUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBusi = btnBusi;
    this.btnClew = btnClew;
    this.btnCustomer = btnCustomer;
    this.btnExamine = btnExamine;
    this.btnNoChat = btnNoChat;
    this.btnSea = btnSea;
    this.btnSuggestBusi = btnSuggestBusi;
    this.btnTodo = btnTodo;
    this.btnUnread = btnUnread;
    this.imgMenu = imgMenu;
    this.tipLoadingView = tipLoadingView;
    this.tipLoadingView1 = tipLoadingView1;
    this.topBar = topBar;
    this.txtBusi = txtBusi;
    this.txtClew = txtClew;
    this.txtCustomer = txtCustomer;
    this.txtExamine = txtExamine;
    this.txtNoChat = txtNoChat;
    this.txtSea = txtSea;
    this.txtSuggestBusi = txtSuggestBusi;
    this.txtTipsCount = txtTipsCount;
    this.txtTipsCount1 = txtTipsCount1;
    this.txtTodo = txtTodo;
    this.txtTodoCount = txtTodoCount;
    this.txtUnread = txtUnread;
  }

  /**
   * Uses root for layout parameters; with attachToRoot true the new hierarchy is also added to
   * root, and with it false root may be null and the view stays detached.
   */
  @NonNull
  public static MailActivityTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit component, which must be a
   * DataBindingComponent or null because the base class casts it.
   */
  @NonNull
  @Deprecated
  public static MailActivityTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityTodoBinding>inflateInternal(inflater, R.layout.mail_activity_todo, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container, as
   * needed for Activity.setContentView(binding.getRoot()).
   */
  @NonNull
  public static MailActivityTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MailActivityTodoBinding>inflateInternal(inflater, R.layout.mail_activity_todo, null, false, component);
  }

  /**
   * Wraps a view already inflated from mail_activity_todo instead of inflating a new one; the view
   * passed must be that layout's root.
   */
  public static MailActivityTodoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityTodoBinding bind(@NonNull View view, @Nullable Object component) {
    return (MailActivityTodoBinding)bind(component, view, R.layout.mail_activity_todo);
  }
}
