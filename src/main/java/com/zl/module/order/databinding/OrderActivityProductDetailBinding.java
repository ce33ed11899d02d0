/*
 * Gives typed access to the toolbar and list of order_activity_product_detail, plus static ways to
 * inflate that layout or wrap a view already inflated from it. Overloads without a component look
 * up DataBindingUtil's default component and forward to the deprecated overload that accepts one,
 * which passes the layout id to ViewDataBinding. OrderActivityProductDetailBindingImpl supplies
 * the two views through the protected constructor.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.order.R;

/**
 * Binding for R.layout.order_activity_product_detail.
 */
public abstract class OrderActivityProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final RecyclerView rcyList;

  protected OrderActivityProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar topBar, RecyclerView rcyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.rcyList = rcyList;
  }

  @NonNull
  public static OrderActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same parent semantics as LayoutInflater.inflate: root gives the layout params, and
    // attachToRoot decides whether the result is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderActivityProductDetailBinding>inflateInternal(inflater, R.layout.order_activity_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static OrderActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderActivityProductDetailBinding>inflateInternal(inflater, R.layout.order_activity_product_detail, null, false, component);
  }

  public static OrderActivityProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderActivityProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated order_activity_product_detail, since the
    // binding bind resolves for that view is cast to this type.
    return (OrderActivityProductDetailBinding)bind(component, view, R.layout.order_activity_product_detail);
  }
}
