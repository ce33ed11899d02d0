/*
 * Gives typed access to the views of layout R.layout.mail_activity_customer_detail. The inflate
 * methods build a new view tree from that layout, and bind wraps a tree that already exists. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to its twin
 * that takes one. That twin calls into ViewDataBinding, so every path uses this one layout id. A
 * subclass constructor fills the view fields once, and they never change after that.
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

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SegmentTabLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.mail.R;

/**
 * The class is abstract so that a subclass can supply the real view objects. Callers read the
 * public final fields after inflate or bind returns.
 */
public abstract class MailActivityCustomerDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddTo;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SegmentTabLayout segmentTabLayout;

  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final RoundTextView txtCustomerLabel;

  @NonNull
  public final TextView txtMailAccount;

  @NonNull
  public final TextView txtName;

  protected MailActivityCustomerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddTo, TextView btnCreate, FrameLayout container, SegmentTabLayout segmentTabLayout,
      CommonToolbar topBar, RoundTextView txtCustomerLabel, TextView txtMailAccount, TextView txtName) {
    // The base class keeps the component and the root view. The count tells it how many observable
    // fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddTo = btnAddTo;
    this.btnCreate = btnCreate;
    this.container = container;
    this.segmentTabLayout = segmentTabLayout;
    this.topBar = topBar;
    this.txtCustomerLabel = txtCustomerLabel;
    this.txtMailAccount = txtMailAccount;
    this.txtName = txtName;
  }

  @NonNull
  public static MailActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. attachToRoot decides whether the new tree is added to root or only takes
    // its layout parameters from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityCustomerDetailBinding>inflateInternal(inflater, R.layout.mail_activity_customer_detail, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent and is not attached, so the caller must place the
    // returned root view itself.
    return ViewDataBinding.<MailActivityCustomerDetailBinding>inflateInternal(inflater, R.layout.mail_activity_customer_detail, null, false, component);
  }

  public static MailActivityCustomerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityCustomerDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind finds or creates the binding for this view from the layout id. The cast only
    // holds when the view came from this layout.
    return (MailActivityCustomerDetailBinding)bind(component, view, R.layout.mail_activity_customer_detail);
  }
}
