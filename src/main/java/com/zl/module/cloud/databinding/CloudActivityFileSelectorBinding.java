/*
 * Gives typed access to the eight views of cloud_activity_file_selector: a CommonToolbar, a
 * RecyclerView, three LinearLayouts and three TextViews. The Impl hands these to the constructor.
 * The static inflate and bind methods are the ways to get an instance, all keyed by
 * R.layout.cloud_activity_file_selector.
 */
package com.zl.module.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.cloud.R;

/**
 * Binding for R.layout.cloud_activity_file_selector.
 */
public abstract class CloudActivityFileSelectorBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout btnSelectedFileCount;

  @NonNull
  public final TextView txtSelectedFileCount;

  @NonNull
  public final TextView txtConfirm;

  /**
   * The Impl passes 0 for _localFieldCount, since nothing in this layout is observed.
   */
  protected CloudActivityFileSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar topBar, RecyclerView rcyList, LinearLayout statusLayout, TextView txtDesc, LinearLayout bottomLayout, LinearLayout btnSelectedFileCount, TextView txtSelectedFileCount, TextView txtConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.rcyList = rcyList;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
    this.bottomLayout = bottomLayout;
    this.btnSelectedFileCount = btnSelectedFileCount;
    this.txtSelectedFileCount = txtSelectedFileCount;
    this.txtConfirm = txtConfirm;
  }

  @NonNull
  public static CloudActivityFileSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudActivityFileSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudActivityFileSelectorBinding>inflateInternal(inflater, R.layout.cloud_activity_file_selector, root, attachToRoot, component);
  }

  @NonNull
  public static CloudActivityFileSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudActivityFileSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the returned root is not yet in any hierarchy.
    return ViewDataBinding.<CloudActivityFileSelectorBinding>inflateInternal(inflater, R.layout.cloud_activity_file_selector, null, false, component);
  }

  public static CloudActivityFileSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloudActivityFileSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper checks the root's tag against this layout's. It throws IllegalArgumentException
    // on a mismatch and RuntimeException when the tag is missing.
    return (CloudActivityFileSelectorBinding)bind(component, view, R.layout.cloud_activity_file_selector);
  }
}
