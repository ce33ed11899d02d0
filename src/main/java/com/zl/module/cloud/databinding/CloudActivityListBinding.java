/*
 * Gives typed access to four views of cloud_activity_list: a CommonToolbar, a RecyclerView, a
 * LinearLayout and a TextView, each filled in by the Impl through the constructor. Every inflate
 * overload ends in inflateInternal with R.layout.cloud_activity_list, and both bind methods
 * resolve through the mapper with that id.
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
 * Binding for R.layout.cloud_activity_list.
 */
public abstract class CloudActivityListBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtDesc;

  /**
   * The Impl passes _localFieldCount 0, as it has no observed fields.
   */
  protected CloudActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar toolbar, RecyclerView rcyList, LinearLayout statusLayout, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.rcyList = rcyList;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
  }

  @NonNull
  public static CloudActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is also added to root; the binding still describes
    // the inflated layout.
    return ViewDataBinding.<CloudActivityListBinding>inflateInternal(inflater, R.layout.cloud_activity_list, root, attachToRoot, component);
  }

  @NonNull
  public static CloudActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CloudActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflate: no parent layout params are applied, and the caller attaches the root.
    return ViewDataBinding.<CloudActivityListBinding>inflateInternal(inflater, R.layout.cloud_activity_list, null, false, component);
  }

  public static CloudActivityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloudActivityListBinding bind(@NonNull View view, @Nullable Object component) {
    // A root without its tag makes the mapper throw; a mismatched tag throws
    // IllegalArgumentException.
    return (CloudActivityListBinding)bind(component, view, R.layout.cloud_activity_list);
  }
}
