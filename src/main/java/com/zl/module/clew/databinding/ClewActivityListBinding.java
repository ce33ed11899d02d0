/*
 * Holds references to the views of R.layout.clew_activity_list: a toolbar, the btnFilter
 * LinearLayout, two LinearLayouts each paired with an OrderByIndicator, a SmartRefreshLayout, a
 * RecyclerView and a status LinearLayout. The protected constructor stores views the concrete
 * binding has already located. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, so its mapper returns that concrete class.
 */
package com.zl.module.clew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.common.widget.OrderByIndicator;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.clew.R;

/**
 * Binding for R.layout.clew_activity_list.
 */
public abstract class ClewActivityListBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final LinearLayout btnFilter;

  @NonNull
  public final LinearLayout btnOrderByFollowTime;

  @NonNull
  public final OrderByIndicator followIndicator;

  @NonNull
  public final LinearLayout btnOrderByCreateTime;

  @NonNull
  public final OrderByIndicator createIndicator;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * _localFieldCount is the number of observable fields ViewDataBinding tracks, and the concrete
   * binding passes 0. Views must arrive in parameter order, because each is stored in the field of
   * the same name.
   */
  protected ClewActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar topBar, LinearLayout btnFilter, LinearLayout btnOrderByFollowTime, OrderByIndicator followIndicator, LinearLayout btnOrderByCreateTime, OrderByIndicator createIndicator, SmartRefreshLayout smartRefreshLayout, RecyclerView rcyList, LinearLayout statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.btnFilter = btnFilter;
    this.btnOrderByFollowTime = btnOrderByFollowTime;
    this.followIndicator = followIndicator;
    this.btnOrderByCreateTime = btnOrderByCreateTime;
    this.createIndicator = createIndicator;
    this.smartRefreshLayout = smartRefreshLayout;
    this.rcyList = rcyList;
    this.statusLayout = statusLayout;
  }

  @NonNull
  public static ClewActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Applies the default component from DataBindingUtil. root may be null, and when attachToRoot
    // is true the new tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClewActivityListBinding>inflateInternal(inflater, R.layout.clew_activity_list, root, attachToRoot, component);
  }

  @NonNull
  public static ClewActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ClewActivityListBinding>inflateInternal(inflater, R.layout.clew_activity_list, null, false, component);
  }

  public static ClewActivityListBinding bind(@NonNull View view) {
    // Works only on a view that is the root of an inflated clew_activity_list layout, since the
    // lookup is by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClewActivityListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ClewActivityListBinding)bind(component, view, R.layout.clew_activity_list);
  }
}
