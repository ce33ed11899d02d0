/*
 * Holds typed references to the seven views of order_activity_list: a toolbar, an app bar, a
 * sliding tab strip with its pager, the btnMore ImageView, and the btnChooseSubordinate
 * LinearLayout with its txtSubordinate label. The inflate overloads build the layout, and bind
 * wraps an existing view. Each overload without a component argument forwards DataBindingUtil's
 * default component to its deprecated twin. No binding variables are declared, so callers use only
 * these fields.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.order.R;

/**
 * Binding for R.layout.order_activity_list.
 */
public abstract class OrderActivityListBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout btnChooseSubordinate;

  @NonNull
  public final TextView txtSubordinate;

  /**
   * Sets all seven final fields. The parameter order must match the slot casts in
   * OrderActivityListBindingImpl.
   */
  protected OrderActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar topBar, AppBarLayout appbar, SlidingTabLayout slidingTabLayout, ViewPager pager, ImageView btnMore, LinearLayout btnChooseSubordinate, TextView txtSubordinate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.appbar = appbar;
    this.slidingTabLayout = slidingTabLayout;
    this.pager = pager;
    this.btnMore = btnMore;
    this.btnChooseSubordinate = btnChooseSubordinate;
    this.txtSubordinate = txtSubordinate;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated view is also added to root.
   */
  @NonNull
  public static OrderActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, with the layout id fixed to order_activity_list.
    return ViewDataBinding.<OrderActivityListBinding>inflateInternal(inflater, R.layout.order_activity_list, root, attachToRoot, component);
  }

  @NonNull
  public static OrderActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderActivityListBinding>inflateInternal(inflater, R.layout.order_activity_list, null, false, component);
  }

  /**
   * For a view inflated from order_activity_list; the result is cast to this type.
   */
  public static OrderActivityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderActivityListBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderActivityListBinding)bind(component, view, R.layout.order_activity_list);
  }
}
