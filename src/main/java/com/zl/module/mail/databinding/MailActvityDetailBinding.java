/*
 * Exposes the views of the mail_actvity_detail layout as public final fields, assigned once by the
 * protected constructor, and provides static factories that inflate that layout or wrap an
 * existing root. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.mail_actvity_detail, and those helpers build the concrete binding that fills the
 * fields. The constructor takes its views in alphabetical field order, so anything that calls it
 * must follow that order rather than the layout's. The short overloads supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take an explicit
 * component.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.zl.module.mail.R;

public abstract class MailActvityDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed only as View, as are btnTest and remarkLine, so anything beyond View methods such as
   * setVisibility needs a cast.
   */
  @NonNull
  public final View attachmentLine;

  @NonNull
  public final FrameLayout attachmentTitleLayout;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout bottomBar2;

  @NonNull
  public final TextView btnAddrDetail;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final RoundTextView btnFinishTodo;

  @NonNull
  public final LinearLayout btnForward;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPre;

  @NonNull
  public final RoundTextView btnQuickReply;

  @NonNull
  public final LinearLayout btnReply;

  @NonNull
  public final RoundTextView btnSendMail;

  @NonNull
  public final View btnTest;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout failTitleLayout;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Only the RecyclerView reference is held; nothing in this class sets its adapter.
   */
  @NonNull
  public final RecyclerView rcyAttachment;

  @NonNull
  public final View remarkLine;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final LinearLayout todoLayout;

  @NonNull
  public final LinearLayout trackLogLayout;

  @NonNull
  public final TextView txtAttachment;

  @NonNull
  public final RoundTextView txtCustomerLabel;

  @NonNull
  public final TextView txtFailDetail;

  @NonNull
  public final TextView txtFailTitle;

  @NonNull
  public final TextView txtForward;

  @NonNull
  public final TextView txtFromMail;

  @NonNull
  public final TextView txtLastestTrackLog;

  @NonNull
  public final TextView txtMailTitle;

  @NonNull
  public final TextView txtProcessTime;

  @NonNull
  public final TextView txtRemark;

  @NonNull
  public final TextView txtReply;

  @NonNull
  public final TextView txtStatusText;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTrackCount;

  /**
   * _localFieldCount is forwarded so ViewDataBinding can size its table of observed fields; the
   * views follow in alphabetical field order and are stored as given, so swapping two arguments of
   * the same type compiles but binds the wrong views.
   */
  protected MailActvityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, View attachmentLine, FrameLayout attachmentTitleLayout,
      LinearLayout bottomBar, FrameLayout bottomBar2, TextView btnAddrDetail, ImageView btnBack,
      LinearLayout btnDelete, TextView btnExpand, RoundTextView btnFinishTodo,
      LinearLayout btnForward, ImageView btnMenu, ImageView btnNext, ImageView btnPre,
      RoundTextView btnQuickReply, LinearLayout btnReply, RoundTextView btnSendMail, View btnTest,
      FrameLayout container, LinearLayout failTitleLayout, ImageView imgStatus,
      NestedScrollView nestedScrollView, RecyclerView rcyAttachment, View remarkLine,
      LinearLayout statusLayout, LinearLayout todoLayout, LinearLayout trackLogLayout,
      TextView txtAttachment, RoundTextView txtCustomerLabel, TextView txtFailDetail,
      TextView txtFailTitle, TextView txtForward, TextView txtFromMail,
      TextView txtLastestTrackLog, TextView txtMailTitle, TextView txtProcessTime,
      TextView txtRemark, TextView txtReply, TextView txtStatusText, TextView txtTime,
      TextView txtTrackCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.attachmentLine = attachmentLine;
    this.attachmentTitleLayout = attachmentTitleLayout;
    this.bottomBar = bottomBar;
    this.bottomBar2 = bottomBar2;
    this.btnAddrDetail = btnAddrDetail;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnExpand = btnExpand;
    this.btnFinishTodo = btnFinishTodo;
    this.btnForward = btnForward;
    this.btnMenu = btnMenu;
    this.btnNext = btnNext;
    this.btnPre = btnPre;
    this.btnQuickReply = btnQuickReply;
    this.btnReply = btnReply;
    this.btnSendMail = btnSendMail;
    this.btnTest = btnTest;
    this.container = container;
    this.failTitleLayout = failTitleLayout;
    this.imgStatus = imgStatus;
    this.nestedScrollView = nestedScrollView;
    this.rcyAttachment = rcyAttachment;
    this.remarkLine = remarkLine;
    this.statusLayout = statusLayout;
    this.todoLayout = todoLayout;
    this.trackLogLayout = trackLogLayout;
    this.txtAttachment = txtAttachment;
    this.txtCustomerLabel = txtCustomerLabel;
    this.txtFailDetail = txtFailDetail;
    this.txtFailTitle = txtFailTitle;
    this.txtForward = txtForward;
    this.txtFromMail = txtFromMail;
    this.txtLastestTrackLog = txtLastestTrackLog;
    this.txtMailTitle = txtMailTitle;
    this.txtProcessTime = txtProcessTime;
    this.txtRemark = txtRemark;
    this.txtReply = txtReply;
    this.txtStatusText = txtStatusText;
    this.txtTime = txtTime;
    this.txtTrackCount = txtTrackCount;
  }

  /**
   * Uses root for layout parameters; with attachToRoot true the inflated hierarchy is also added
   * to root, and with it false root may be null and the view stays detached.
   */
  @NonNull
  public static MailActvityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit component, which must be a
   * DataBindingComponent or null because the base class casts it.
   */
  @NonNull
  @Deprecated
  public static MailActvityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActvityDetailBinding>inflateInternal(inflater, R.layout.mail_actvity_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container, as
   * needed when it becomes an activity's content view.
   */
  @NonNull
  public static MailActvityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActvityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MailActvityDetailBinding>inflateInternal(inflater, R.layout.mail_actvity_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from mail_actvity_detail instead of inflating a new one; the
   * view passed must be that layout's root.
   */
  public static MailActvityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActvityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding; the layout id
    // selects which concrete binding is built.
    return (MailActvityDetailBinding)bind(component, view, R.layout.mail_actvity_detail);
  }
}
