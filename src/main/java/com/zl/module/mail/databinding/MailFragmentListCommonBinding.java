/*
 * Gives typed, non-null handles to the twelve views of the mail_fragment_list_common layout.
 * Instances come only from the static inflate and bind methods, which hand the layout id to
 * ViewDataBinding. The object returned is the layout's concrete subclass, which locates each view
 * and passes it to the protected constructor. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, so every path ends in
 * inflateInternal or the base bind.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.mail.R;

/**
 * Kept abstract because the view fields are filled by a subclass constructor, while callers type
 * their references to this class.
 */
public abstract class MailFragmentListCommonBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor, so it keeps pointing at the same
   * view for the binding's lifetime.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FloatingActionButton btnWriteMail;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final CommonToolbar topbar;

  @NonNull
  public final TextView txtLoadingText;

  @NonNull
  public final TextView txtMailAccount;

  /**
   * Parameters after _localFieldCount follow the alphabetical field order. Several share a type
   * (two LinearLayouts, two TextViews), so a caller that swaps them still compiles but binds the
   * wrong view.
   */
  protected MailFragmentListCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FloatingActionButton btnWriteMail, LottieAnimationView loadingView,
      LinearLayout mainContent, RecyclerView rcyList, ClassicsFooter refreshFooter,
      ClassicsHeader refreshHeader, SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout,
      CommonToolbar topbar, TextView txtLoadingText, TextView txtMailAccount) {
    // _localFieldCount goes unchanged to ViewDataBinding as the number of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnWriteMail = btnWriteMail;
    this.loadingView = loadingView;
    this.mainContent = mainContent;
    this.rcyList = rcyList;
    this.refreshFooter = refreshFooter;
    this.refreshHeader = refreshHeader;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.topbar = topbar;
    this.txtLoadingText = txtLoadingText;
    this.txtMailAccount = txtMailAccount;
  }

  /**
   * With attachToParent true the root is added to parent; with false, parent only supplies layout
   * parameters, as in LayoutInflater.inflate.
   */
  @NonNull
  public static MailFragmentListCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentListCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<MailFragmentListCommonBinding>inflateInternal(inflater, R.layout.mail_fragment_list_common, parent, attachToParent, _bindingComponent);
  }

  @NonNull
  public static MailFragmentListCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentListCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and false, the root gets no parent layout parameters and stays detached
    // until the caller adds it.
    return ViewDataBinding.<MailFragmentListCommonBinding>inflateInternal(inflater, R.layout.mail_fragment_list_common, null, false, _bindingComponent);
  }

  @NonNull
  public static MailFragmentListCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailFragmentListCommonBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The base bind returns ViewDataBinding, and the layout id passed here determines the
    // instance, which is cast back to this type. The view must be the root of this layout.
    return (MailFragmentListCommonBinding)bind(_bindingComponent, view, R.layout.mail_fragment_list_common);
  }
}
