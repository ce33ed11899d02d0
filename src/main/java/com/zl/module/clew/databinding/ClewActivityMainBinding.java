/*
 * Holds the four TextViews of R.layout.clew_activity_main, set once by the protected constructor
 * from views the concrete binding has found. The static inflate and bind methods pass the layout
 * id to ViewDataBinding, whose mapper creates that concrete binding. The shorter forms use
 * DataBindingUtil's default component.
 */
package com.zl.module.clew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

import com.zl.module.clew.R;

/**
 * Binding for R.layout.clew_activity_main.
 */
public abstract class ClewActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TextView btnList;

  @NonNull
  public final TextView btnSearch;

  /**
   * _localFieldCount is 0 from the concrete binding, which observes no fields; the four views must
   * be passed in parameter order.
   */
  protected ClewActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAdd, TextView btnDetail, TextView btnList, TextView btnSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnDetail = btnDetail;
    this.btnList = btnList;
    this.btnSearch = btnSearch;
  }

  @NonNull
  public static ClewActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root, if given, only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClewActivityMainBinding>inflateInternal(inflater, R.layout.clew_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ClewActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ClewActivityMainBinding>inflateInternal(inflater, R.layout.clew_activity_main, null, false, component);
  }

  public static ClewActivityMainBinding bind(@NonNull View view) {
    // view must be the root of an inflated clew_activity_main layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClewActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ClewActivityMainBinding)bind(component, view, R.layout.clew_activity_main);
  }
}
