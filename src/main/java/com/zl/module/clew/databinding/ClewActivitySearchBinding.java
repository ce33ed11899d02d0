/*
 * Holds the btnCancel TextView, the container FrameLayout and the binding of an included search
 * input layout for R.layout.clew_activity_search. searchLayout is a nested binding, not a view, so
 * its views are reached through its own fields. The static inflate and bind methods pass the
 * layout id to ViewDataBinding, whose mapper returns the concrete binding.
 */
package com.zl.module.clew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.zl.module.common.databinding.SearchInputLayoutBinding;

import com.zl.module.clew.R;

/**
 * Binding for R.layout.clew_activity_search.
 */
public abstract class ClewActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final SearchInputLayoutBinding searchLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * _localFieldCount is 0 from the concrete binding, and searchLayout arrives already built by the
   * include mapping.
   */
  protected ClewActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancel, SearchInputLayoutBinding searchLayout, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.searchLayout = searchLayout;
    this.container = container;
  }

  @NonNull
  public static ClewActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root, if given, only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClewActivitySearchBinding>inflateInternal(inflater, R.layout.clew_activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ClewActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the returned root unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ClewActivitySearchBinding>inflateInternal(inflater, R.layout.clew_activity_search, null, false, component);
  }

  public static ClewActivitySearchBinding bind(@NonNull View view) {
    // view must be the root of an inflated clew_activity_search layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClewActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ClewActivitySearchBinding)bind(component, view, R.layout.clew_activity_search);
  }
}
