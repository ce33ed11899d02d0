/*
 * Abstract binding type for the workbench layout. It exposes fourteen views as public final
 * fields: three layout containers, three ImageViews, two SpinKitView loaders, a RecyclerView,
 * three TextViews and two RoundTextViews. Each field is assigned once in the constructor, so
 * callers reach views through these references rather than by lookup. The inflate overloads
 * without a component pass DataBindingUtil's default component to the @Deprecated overloads. Those
 * overloads call inflateInternal with R.layout.mail_fragment_workbench, and bind wraps a view that
 * is already inflated.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zl.module.mail.R;

public abstract class MailFragmentWorkbenchBinding extends ViewDataBinding {
  /**
   * btnBell is the only LinearLayout field; btnNotification and btnTodo are FrameLayouts.
   */
  @NonNull
  public final LinearLayout btnBell;

  @NonNull
  public final FrameLayout btnNotification;

  @NonNull
  public final FrameLayout btnTodo;

  @NonNull
  public final ImageView imgBell;

  @NonNull
  public final ImageView imgRing;

  @NonNull
  public final ImageView imgRing2;

  /**
   * loadingView and loadingView1 use the SpinKitView class from the com.github.ybq.android.spinkit
   * package.
   */
  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final SpinKitView loadingView1;

  @NonNull
  public final RecyclerView rcyFuncs;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle2;

  /**
   * txtUnreadCount and txtUnreadCount1 use RoundTextView from the com.flyco.roundview package
   * rather than a plain TextView.
   */
  @NonNull
  public final RoundTextView txtUnreadCount;

  @NonNull
  public final RoundTextView txtUnreadCount1;

  /**
   * Parameters run in alphabetical order of the field names, from btnBell to txtUnreadCount1. The
   * subclass hands in views from scattered binding slots, so it must match each argument to its
   * parameter by position and type.
   */
  protected MailFragmentWorkbenchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnBell, FrameLayout btnNotification, FrameLayout btnTodo, ImageView imgBell,
      ImageView imgRing, ImageView imgRing2, SpinKitView loadingView, SpinKitView loadingView1,
      RecyclerView rcyFuncs, TextView txtMessage, TextView txtTitle, TextView txtTitle2,
      RoundTextView txtUnreadCount, RoundTextView txtUnreadCount1) {
    // Sets up the base binding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBell = btnBell;
    this.btnNotification = btnNotification;
    this.btnTodo = btnTodo;
    this.imgBell = imgBell;
    this.imgRing = imgRing;
    this.imgRing2 = imgRing2;
    this.loadingView = loadingView;
    this.loadingView1 = loadingView1;
    this.rcyFuncs = rcyFuncs;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
    this.txtTitle2 = txtTitle2;
    this.txtUnreadCount = txtUnreadCount;
    this.txtUnreadCount1 = txtUnreadCount1;
  }

  @NonNull
  public static MailFragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to inflateInternal unchanged, together with the workbench layout
    // id.
    return ViewDataBinding.<MailFragmentWorkbenchBinding>inflateInternal(inflater, R.layout.mail_fragment_workbench, root, attachToRoot, component);
  }

  @NonNull
  public static MailFragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach return a detached view.
    return ViewDataBinding.<MailFragmentWorkbenchBinding>inflateInternal(inflater, R.layout.mail_fragment_workbench, null, false, component);
  }

  public static MailFragmentWorkbenchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailFragmentWorkbenchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from mail_fragment_workbench.
    return (MailFragmentWorkbenchBinding)bind(component, view, R.layout.mail_fragment_workbench);
  }
}
