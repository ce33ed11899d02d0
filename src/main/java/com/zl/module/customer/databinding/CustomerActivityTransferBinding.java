/*
 * Provides the inflate and bind factories for R.layout.customer_activity_transfer, on a binding
 * class that exposes no view fields.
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

public abstract class CustomerActivityTransferBinding extends ViewDataBinding {
  protected CustomerActivityTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Holds no view fields, so this only passes the local field count to the base class. The
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CustomerActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the overload marked @Deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<CustomerActivityTransferBinding>inflateInternal(inflater, R.layout.customer_activity_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the view is returned standalone.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the result is detached.
    return ViewDataBinding.<CustomerActivityTransferBinding>inflateInternal(inflater, R.layout.customer_activity_transfer, null, false, component);
  }

  public static CustomerActivityTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivityTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from customer_activity_transfer.
    return (CustomerActivityTransferBinding)bind(component, view, R.layout.customer_activity_transfer);
  }
}
