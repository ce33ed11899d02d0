/*
 * Typed binding for customer_activity_manage that gives callers its app bar, CommonToolbar and
 * FrameLayout container as public final fields. Each field is set once by the constructor from a
 * view the concrete subclass located. The inflate overloads pass this layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads pass it to ViewDataBinding.bind.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent() to the
 * @Deprecated overloads that take one.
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
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.customer.R;

/**
 * Binding for R.layout.customer_activity_manage.
 */
public abstract class CustomerActivityManageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final FrameLayout container;

  /**
   * The parameters after _localFieldCount arrive in the order appBar, topBar, container, matching
   * the slots 1 to 3 that the subclass reads.
   */
  protected CustomerActivityManageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CommonToolbar topBar, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.topBar = topBar;
    this.container = container;
  }

  @NonNull
  public static CustomerActivityManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout params; with a null
    // root nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomerActivityManageBinding>inflateInternal(inflater, R.layout.customer_activity_manage, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivityManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomerActivityManageBinding>inflateInternal(inflater, R.layout.customer_activity_manage, null, false, component);
  }

  /**
   * Returns the binding for an existing view, which must be the root of a customer_activity_manage
   * tree.
   */
  public static CustomerActivityManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivityManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomerActivityManageBinding)bind(component, view, R.layout.customer_activity_manage);
  }
}
