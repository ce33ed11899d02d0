/*
 * Declares typed fields for mail_status_layout, whose FrameLayout root is statusRoot, and which
 * holds two LinearLayouts, a SpinKitView, a RoundTextView, an ImageView and two TextViews. It also
 * declares one bindable variable, a StatusViewModel. The concrete subclass implements
 * setViewModel, which stores the model in mViewModel and schedules the views to refresh, while
 * getViewModel returns the last stored value. The static factories resolve that subclass through
 * ViewDataBinding with R.layout.mail_status_layout, using DataBindingUtil.getDefaultComponent()
 * when no component is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zl.module.mail.R;
import com.zl.module.mail.state.StatusViewModel;

public abstract class MailStatusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnReload;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final LinearLayout staticErrorLayout;

  @NonNull
  public final FrameLayout statusRoot;

  @NonNull
  public final TextView txtLoadingText;

  @NonNull
  public final TextView txtStatus;

  @Bindable
  protected StatusViewModel mViewModel;

  protected MailStatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView btnReload, ImageView imgStatus, LinearLayout loadingLayout,
      SpinKitView loadingView, LinearLayout staticErrorLayout, FrameLayout statusRoot,
      TextView txtLoadingText, TextView txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReload = btnReload;
    this.imgStatus = imgStatus;
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingView;
    this.staticErrorLayout = staticErrorLayout;
    this.statusRoot = statusRoot;
    this.txtLoadingText = txtLoadingText;
    this.txtStatus = txtStatus;
  }

  /**
   * Null is accepted; the subclass then shows no status image and empty status text.
   */
  public abstract void setViewModel(@Nullable StatusViewModel viewModel);

  @Nullable
  public StatusViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root supplies layout params; attachToRoot decides whether the new hierarchy is also
    // added to it.
    return ViewDataBinding.<MailStatusLayoutBinding>inflateInternal(inflater, R.layout.mail_status_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MailStatusLayoutBinding>inflateInternal(inflater, R.layout.mail_status_layout, null, false, component);
  }

  @NonNull
  public static MailStatusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailStatusLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MailStatusLayoutBinding)bind(component, view, R.layout.mail_status_layout);
  }
}
