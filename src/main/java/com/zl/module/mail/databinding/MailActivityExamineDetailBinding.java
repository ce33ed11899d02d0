/*
 * Gives typed access to the twelve views of layout R.layout.mail_activity_examine_detail,
 * including three LinearLayouts, a FrameLayout container, an ImageView and several TextViews. The
 * inflate overloads create a new tree from that layout, and the bind overloads wrap a tree
 * inflated earlier. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its component-taking version. That
 * version calls ViewDataBinding with the layout id. A subclass constructor sets every field once,
 * and callers then use the fields directly to update or listen to the views.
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

import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.mail.R;

/**
 * Abstract base whose subclass must supply all twelve views. Each field is declared NonNull and
 * final.
 */
public abstract class MailActivityExamineDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtExamineInfo;

  @NonNull
  public final TextView txtExamineStatus;

  @NonNull
  public final TextView txtMailBasicInfo;

  protected MailActivityExamineDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, TextView btnAccept, TextView btnReject,
      FrameLayout container, ImageView imgStatus, LinearLayout mainLayout,
      LinearLayout statusLayout, CommonToolbar toolbar, TextView txtDesc, TextView txtExamineInfo,
      TextView txtExamineStatus, TextView txtMailBasicInfo) {
    // The base class keeps the component and root view. The count is the number of observable
    // fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.container = container;
    this.imgStatus = imgStatus;
    this.mainLayout = mainLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.txtDesc = txtDesc;
    this.txtExamineInfo = txtExamineInfo;
    this.txtExamineStatus = txtExamineStatus;
    this.txtMailBasicInfo = txtMailBasicInfo;
  }

  @NonNull
  public static MailActivityExamineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed; attachToRoot then has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityExamineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityExamineDetailBinding>inflateInternal(inflater, R.layout.mail_activity_examine_detail, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityExamineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload below, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityExamineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the caller must add the returned root view to a
    // container or window.
    return ViewDataBinding.<MailActivityExamineDetailBinding>inflateInternal(inflater, R.layout.mail_activity_examine_detail, null, false, component);
  }

  public static MailActivityExamineDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityExamineDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind finds the binding tied to this layout id, so the cast works only for views
    // inflated from this layout.
    return (MailActivityExamineDetailBinding)bind(component, view, R.layout.mail_activity_examine_detail);
  }
}
