/*
 * Gives typed access to six views of the cloud_dialog_list layout: btnCancel, btnClose, rcyList,
 * the rounded titleBg frame, txtTip and txtTitle. Callers get an instance only through inflate or
 * bind, and every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * that same layout id. The overloads without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated ones that take it as an Object. A subclass such as
 * CloudDialogListBindingImpl passes the found views into the protected constructor.
 */
package com.zl.module.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundFrameLayout;
import com.zl.module.cloud.R;

public abstract class CloudDialogListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final RoundFrameLayout titleBg;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final TextView txtTitle;

  /**
   * Each view reference is stored once here and cannot change afterwards because all six fields
   * are final; the local field count goes straight to ViewDataBinding.
   */
  protected CloudDialogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, ImageView btnClose, RecyclerView rcyList, RoundFrameLayout titleBg,
      TextView txtTip, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.rcyList = rcyList;
    this.titleBg = titleBg;
    this.txtTip = txtTip;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static CloudDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component so callers without a custom component
    // can use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CloudDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout becomes a child of root; with it false, root only
    // lends layout parameters.
    return ViewDataBinding.<CloudDialogListBinding>inflateInternal(inflater, R.layout.cloud_dialog_list, root, attachToRoot, component);
  }

  @NonNull
  public static CloudDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view carries no container layout
    // parameters until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CloudDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CloudDialogListBinding>inflateInternal(inflater, R.layout.cloud_dialog_list, null, false, component);
  }

  public static CloudDialogListBinding bind(@NonNull View view) {
    // Wraps a view already inflated from cloud_dialog_list instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CloudDialogListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding that is returned for this layout id.
    return (CloudDialogListBinding)bind(component, view, R.layout.cloud_dialog_list);
  }
}
