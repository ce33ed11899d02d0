/*
 * Binding for the activity_common_search layout, which exposes no named child views; callers reach
 * the tree through getRoot. The static overloads either inflate the layout or wrap a tree already
 * inflated from it. Those without a component argument pass DataBindingUtil's default component to
 * their deprecated twins, which call ViewDataBinding with this layout's id.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.common.R;

/**
 * Binding for R.layout.activity_common_search.
 */
public abstract class ActivityCommonSearchBinding extends ViewDataBinding {
  /**
   * Only the base state is set up here, as there are no view fields to fill.
   */
  protected ActivityCommonSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCommonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a root given, attachToRoot decides whether the inflated tree is added to it.
    return ViewDataBinding.<ActivityCommonSearchBinding>inflateInternal(inflater, R.layout.activity_common_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the tree comes back unattached.
    return ViewDataBinding.<ActivityCommonSearchBinding>inflateInternal(inflater, R.layout.activity_common_search, null, false, component);
  }

  public static ActivityCommonSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommonSearchBinding)bind(component, view, R.layout.activity_common_search);
  }
}
