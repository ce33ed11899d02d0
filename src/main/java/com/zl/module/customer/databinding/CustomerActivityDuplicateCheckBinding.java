/*
 * Exposes the views of the duplicate-check layout as final fields and offers static ways to
 * inflate that layout or bind an existing view of it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and the two-argument bind casts what the
 * component-taking bind returns; overloads without a component use DataBindingUtil's default one.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zl.module.common.databinding.SearchInputLayoutBinding;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.customer.R;

/**
 * Binding for R.layout.customer_activity_duplicate_check.
 */
public abstract class CustomerActivityDuplicateCheckBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CommonToolbar toolbar;

  /**
   * This is the binding of the included search input layout, not a view; its own fields reach the
   * views inside that include.
   */
  @NonNull
  public final SearchInputLayoutBinding searchLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * Parameters come in the order the implementation class passes its slots; changing one order
   * without the other swaps fields.
   */
  protected CustomerActivityDuplicateCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CommonToolbar toolbar, SearchInputLayoutBinding searchLayout, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.searchLayout = searchLayout;
    this.container = container;
  }

  @NonNull
  public static CustomerActivityDuplicateCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityDuplicateCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomerActivityDuplicateCheckBinding>inflateInternal(inflater, R.layout.customer_activity_duplicate_check, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivityDuplicateCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityDuplicateCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container and is not
    // attached.
    return ViewDataBinding.<CustomerActivityDuplicateCheckBinding>inflateInternal(inflater, R.layout.customer_activity_duplicate_check, null, false, component);
  }

  public static CustomerActivityDuplicateCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivityDuplicateCheckBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomerActivityDuplicateCheckBinding)bind(component, view, R.layout.customer_activity_duplicate_check);
  }
}
