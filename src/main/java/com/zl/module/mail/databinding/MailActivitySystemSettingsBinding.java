/*
 * Gives typed access to the twelve views of the mail_activity_system_settings layout: a
 * CommonToolbar, six FrameLayouts, four TextViews and a RoundTextView. A caller obtains an
 * instance by inflating the layout with an inflate overload or by wrapping an inflated root with
 * bind; each path reaches ViewDataBinding with this layout's id, which locates the views and
 * passes them to the constructor. No variables are declared, so the binding serves only as a
 * holder of view references for code that sets text and click handling itself.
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
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.mail.R;

public abstract class MailActivitySystemSettingsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnAboutUs;

  @NonNull
  public final TextView btnCheck;

  @NonNull
  public final FrameLayout btnClearCache;

  @NonNull
  public final RoundTextView btnLogout;

  @NonNull
  public final FrameLayout btnPermission;

  @NonNull
  public final FrameLayout btnPrivacy;

  @NonNull
  public final FrameLayout btnUserAgreement;

  @NonNull
  public final FrameLayout btnVersion;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtCacheSize;

  @NonNull
  public final TextView txtPermissionTip;

  @NonNull
  public final TextView txtVersion;

  /**
   * Takes the views in a fixed order; a subclass must pass each one in the position of the
   * matching parameter, since several share the FrameLayout and TextView types and a swap would
   * not fail to compile.
   */
  protected MailActivitySystemSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout btnAboutUs, TextView btnCheck, FrameLayout btnClearCache,
      RoundTextView btnLogout, FrameLayout btnPermission, FrameLayout btnPrivacy,
      FrameLayout btnUserAgreement, FrameLayout btnVersion, CommonToolbar toolbar,
      TextView txtCacheSize, TextView txtPermissionTip, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAboutUs = btnAboutUs;
    this.btnCheck = btnCheck;
    this.btnClearCache = btnClearCache;
    this.btnLogout = btnLogout;
    this.btnPermission = btnPermission;
    this.btnPrivacy = btnPrivacy;
    this.btnUserAgreement = btnUserAgreement;
    this.btnVersion = btnVersion;
    this.toolbar = toolbar;
    this.txtCacheSize = txtCacheSize;
    this.txtPermissionTip = txtPermissionTip;
    this.txtVersion = txtVersion;
  }

  @NonNull
  public static MailActivitySystemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MailActivitySystemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree becomes a child of root; with a null root the top
    // view's layout parameters are not resolved against a parent.
    return ViewDataBinding.<MailActivitySystemSettingsBinding>inflateInternal(inflater, R.layout.mail_activity_system_settings, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivitySystemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MailActivitySystemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<MailActivitySystemSettingsBinding>inflateInternal(inflater, R.layout.mail_activity_system_settings, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  public static MailActivitySystemSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MailActivitySystemSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from mail_activity_system_settings.
    return (MailActivitySystemSettingsBinding)bind(component, view, R.layout.mail_activity_system_settings);
  }
}
