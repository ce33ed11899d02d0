/*
 * Holds typed references to the five views of order_activity_point_exchange_log: a RecyclerView
 * inside a SmartRefreshLayout, a status LinearLayout, a toolbar and the txtDesc TextView. The
 * inflate overloads build that layout, and bind wraps a view that is already inflated. Each
 * overload without a component argument forwards DataBindingUtil's default component to its
 * deprecated twin. The class declares no binding variables.
 */
package com.zl.module.order.databinding;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.order.R;

/**
 * Binding for R.layout.order_activity_point_exchange_log.
 */
public abstract class OrderActivityPointExchangeLogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtDesc;

  /**
   * The only place the five final fields are set, in the order rcyList, smartRefreshLayout,
   * statusLayout, toolbar, txtDesc.
   */
  protected OrderActivityPointExchangeLogBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rcyList, SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout, CommonToolbar toolbar, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyList = rcyList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.txtDesc = txtDesc;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated view is also added to root.
   */
  @NonNull
  public static OrderActivityPointExchangeLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityPointExchangeLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, with the layout id fixed to order_activity_point_exchange_log.
    return ViewDataBinding.<OrderActivityPointExchangeLogBinding>inflateInternal(inflater, R.layout.order_activity_point_exchange_log, root, attachToRoot, component);
  }

  @NonNull
  public static OrderActivityPointExchangeLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params reach the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityPointExchangeLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderActivityPointExchangeLogBinding>inflateInternal(inflater, R.layout.order_activity_point_exchange_log, null, false, component);
  }

  /**
   * For a view inflated from order_activity_point_exchange_log; the result is cast to this type.
   */
  public static OrderActivityPointExchangeLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderActivityPointExchangeLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderActivityPointExchangeLogBinding)bind(component, view, R.layout.order_activity_point_exchange_log);
  }
}
