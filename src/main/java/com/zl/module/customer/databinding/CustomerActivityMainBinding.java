/*
 * Typed binding for the customer_activity_main layout. It declares no child view fields, so
 * callers reach only the root through getRoot(). Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the @Deprecated overloads that take one.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.customer.R;

/**
 * Binding for R.layout.customer_activity_main.
 */
public abstract class CustomerActivityMainBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding. The local field count is how many observable fields the
   * subclass watches, and the subclass passes 0.
   */
  protected CustomerActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CustomerActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is null, LayoutInflater ignores attachToRoot and attaches nothing.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomerActivityMainBinding>inflateInternal(inflater, R.layout.customer_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomerActivityMainBinding>inflateInternal(inflater, R.layout.customer_activity_main, null, false, component);
  }

  /**
   * view must be the root of an inflated customer_activity_main tree; the base result is cast to
   * this type.
   */
  public static CustomerActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomerActivityMainBinding)bind(component, view, R.layout.customer_activity_main);
  }
}
