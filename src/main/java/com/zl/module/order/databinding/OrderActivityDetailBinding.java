/*
 * Holds typed references to the twelve views of order_activity_detail: a toolbar, an app bar, a
 * sliding tab strip with its pager, and eight TextViews for the order's title, id, creation date,
 * type, amount, profit, cost and tax refund. The inflate overloads build the layout, and bind
 * wraps a view that is already inflated. Each overload without a component argument passes
 * DataBindingUtil's default component to its deprecated twin that takes one. The class declares no
 * binding variables, so callers use only the public fields.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.order.R;

/**
 * Binding for R.layout.order_activity_detail.
 */
public abstract class OrderActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView txtOrderTitle;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtCreateDate;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtProfit;

  @NonNull
  public final TextView txtCost;

  @NonNull
  public final TextView txtTaxRefund;

  /**
   * This constructor sets every field, and they are final. The parameter order must match the
   * order in which OrderActivityDetailBindingImpl casts its bindings array slots.
   */
  protected OrderActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar topBar, AppBarLayout appbar, SlidingTabLayout slidingTabLayout, ViewPager pager, TextView txtOrderTitle, TextView txtOrderId, TextView txtCreateDate, TextView txtType, TextView txtAmount, TextView txtProfit, TextView txtCost, TextView txtTaxRefund) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.appbar = appbar;
    this.slidingTabLayout = slidingTabLayout;
    this.pager = pager;
    this.txtOrderTitle = txtOrderTitle;
    this.txtOrderId = txtOrderId;
    this.txtCreateDate = txtCreateDate;
    this.txtType = txtType;
    this.txtAmount = txtAmount;
    this.txtProfit = txtProfit;
    this.txtCost = txtCost;
    this.txtTaxRefund = txtTaxRefund;
  }

  /**
   * When attachToRoot is true and root is not null, the inflated view is also added to root, as
   * with LayoutInflater.
   */
  @NonNull
  public static OrderActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, with the layout id fixed to order_activity_detail.
    return ViewDataBinding.<OrderActivityDetailBinding>inflateInternal(inflater, R.layout.order_activity_detail, root, attachToRoot, component);
  }

  @NonNull
  public static OrderActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderActivityDetailBinding>inflateInternal(inflater, R.layout.order_activity_detail, null, false, component);
  }

  /**
   * Meant for a view inflated from order_activity_detail; the result is cast to this type.
   */
  public static OrderActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderActivityDetailBinding)bind(component, view, R.layout.order_activity_detail);
  }
}
