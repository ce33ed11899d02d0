/*
 * Typed handles for a file-preview screen: its own back button, title and menu button, a file name
 * and download tip, a progress bar with its text, and download, re-download and play-online
 * buttons. The static methods inflate or bind the layout by resource id through ViewDataBinding. A
 * subclass hands the ten views to the constructor once, and they stay fixed in final fields.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zl.module.mail.R;

/**
 * Binding for R.layout.mail_activity_file_preview_unsupport.
 */
public abstract class MailActivityFilePreviewUnsupportBinding extends ViewDataBinding {
  /**
   * The back and menu controls are ImageViews in this layout, not parts of a shared toolbar, so
   * their clicks must be wired on these fields directly.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtDownloadTip;

  /**
   * The progress bar and its text are independent views. The binding keeps no state linking them,
   * so each must be updated on its own.
   */
  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView txtProgress;

  /**
   * Download, re-download and play-online are separate views. This binding does not set their
   * visibility; callers choose which ones appear.
   */
  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnReDownload;

  @NonNull
  public final TextView btnPlayOnLine;

  /**
   * Takes the ten views in a fixed order. Slots of the same type, such as the two ImageViews or
   * the TextViews, would compile if swapped but point at the wrong views.
   */
  protected MailActivityFilePreviewUnsupportBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack, TextView txtTitle, ImageView btnMenu, TextView txtFileName, TextView txtDownloadTip, ProgressBar downloadProgress, TextView txtProgress, TextView btnDownload, TextView btnReDownload, TextView btnPlayOnLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.txtTitle = txtTitle;
    this.btnMenu = btnMenu;
    this.txtFileName = txtFileName;
    this.txtDownloadTip = txtDownloadTip;
    this.downloadProgress = downloadProgress;
    this.txtProgress = txtProgress;
    this.btnDownload = btnDownload;
    this.btnReDownload = btnReDownload;
    this.btnPlayOnLine = btnPlayOnLine;
  }

  @NonNull
  public static MailActivityFilePreviewUnsupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityFilePreviewUnsupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityFilePreviewUnsupportBinding>inflateInternal(inflater, R.layout.mail_activity_file_preview_unsupport, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityFilePreviewUnsupportBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is null and attachToRoot is false here, so the inflated view starts without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityFilePreviewUnsupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MailActivityFilePreviewUnsupportBinding>inflateInternal(inflater, R.layout.mail_activity_file_preview_unsupport, null, false, component);
  }

  /**
   * Binds a root view of this layout that already exists, with the default component, instead of
   * inflating another.
   */
  public static MailActivityFilePreviewUnsupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityFilePreviewUnsupportBinding bind(@NonNull View view, @Nullable Object component) {
    return (MailActivityFilePreviewUnsupportBinding)bind(component, view, R.layout.mail_activity_file_preview_unsupport);
  }
}
