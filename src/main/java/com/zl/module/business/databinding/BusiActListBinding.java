/*
 * Exposes the views of the busi_act_list layout as final typed fields: a CommonToolbar topBar
 * inside an AppBarLayout, the TextViews btnOrderByFollowTime, btnOrderByAmount and btnFilter, two
 * OrderByIndicator fields, a FrameLayout btnChooseSubordinate with txtSubordinate, a
 * SmartRefreshLayout and a RecyclerView rcyList, and a LinearLayout statusLayout holding txtDesc.
 * A subclass resolves these views and hands them to the protected constructor, which only stores
 * them. The static inflate overloads build the layout through ViewDataBinding.inflateInternal, and
 * bind attaches to a tree that already exists. The overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.business.R;
import com.zl.module.common.widget.OrderByIndicator;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public abstract class BusiActListBinding extends ViewDataBinding {
  @NonNull
  public final OrderByIndicator amountIndicator;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as FrameLayout rather than TextView, so text cannot be set on it directly.
   */
  @NonNull
  public final FrameLayout btnChooseSubordinate;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final TextView btnOrderByAmount;

  @NonNull
  public final TextView btnOrderByFollowTime;

  @NonNull
  public final OrderByIndicator followIndicator;

  /**
   * This field exposes the list itself; an adapter and layout manager are set outside this class.
   */
  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtSubordinate;

  /**
   * The thirteen views arrive in alphabetical order of field name, not in the slot order of the
   * implementation's id map. Any change to the layout must keep each argument matched by name and
   * type.
   */
  protected BusiActListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OrderByIndicator amountIndicator, AppBarLayout appbar, FrameLayout btnChooseSubordinate,
      TextView btnFilter, TextView btnOrderByAmount, TextView btnOrderByFollowTime,
      OrderByIndicator followIndicator, RecyclerView rcyList, SmartRefreshLayout smartRefreshLayout,
      LinearLayout statusLayout, CommonToolbar topBar, TextView txtDesc, TextView txtSubordinate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountIndicator = amountIndicator;
    this.appbar = appbar;
    this.btnChooseSubordinate = btnChooseSubordinate;
    this.btnFilter = btnFilter;
    this.btnOrderByAmount = btnOrderByAmount;
    this.btnOrderByFollowTime = btnOrderByFollowTime;
    this.followIndicator = followIndicator;
    this.rcyList = rcyList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.topBar = topBar;
    this.txtDesc = txtDesc;
    this.txtSubordinate = txtSubordinate;
  }

  @NonNull
  public static BusiActListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so true with a non-null root adds the list layout
    // to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusiActListBinding>inflateInternal(inflater, R.layout.busi_act_list, root, attachToRoot, component);
  }

  @NonNull
  public static BusiActListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params from a container are not applied until the caller adds the
    // root somewhere.
    return ViewDataBinding.<BusiActListBinding>inflateInternal(inflater, R.layout.busi_act_list, null, false, component);
  }

  public static BusiActListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusiActListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from busi_act_list, the layout id passed to bind.
    return (BusiActListBinding)bind(component, view, R.layout.busi_act_list);
  }
}
