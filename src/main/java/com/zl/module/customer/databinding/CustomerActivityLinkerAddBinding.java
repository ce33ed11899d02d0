/*
 * Exposes the linker-add layout's toolbar and container FrameLayout as final fields, set once by
 * the constructor from the implementation's slots. Static inflate and bind methods create or
 * attach R.layout.customer_activity_linker_add; overloads without a component pass
 * DataBindingUtil's default one to their deprecated counterparts.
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
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.customer.R;

/**
 * Binding for R.layout.customer_activity_linker_add.
 */
public abstract class CustomerActivityLinkerAddBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final FrameLayout container;

  /**
   * toolbar and container arrive as slots 1 and 2 of the implementation's array, in this order.
   */
  protected CustomerActivityLinkerAddBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar toolbar, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.container = container;
  }

  @NonNull
  public static CustomerActivityLinkerAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityLinkerAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding typed as this class.
    return ViewDataBinding.<CustomerActivityLinkerAddBinding>inflateInternal(inflater, R.layout.customer_activity_linker_add, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivityLinkerAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityLinkerAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root is not attached anywhere.
    return ViewDataBinding.<CustomerActivityLinkerAddBinding>inflateInternal(inflater, R.layout.customer_activity_linker_add, null, false, component);
  }

  public static CustomerActivityLinkerAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivityLinkerAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever bind returns for this layout id to this type.
    return (CustomerActivityLinkerAddBinding)bind(component, view, R.layout.customer_activity_linker_add);
  }
}
