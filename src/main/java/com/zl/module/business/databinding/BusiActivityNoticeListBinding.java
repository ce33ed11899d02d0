/*
 * Gives typed access to the views of busi_activity_notice_list: a top toolbar, a
 * SmartRefreshLayout, a RecyclerView, a LinearLayout status area and a description text view. Each
 * static factory ends in a ViewDataBinding helper keyed by R.layout.busi_activity_notice_list. The
 * concrete subclass finds and casts the views once, and the protected constructor keeps each in a
 * public final field.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.business.R;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public abstract class BusiActivityNoticeListBinding extends ViewDataBinding {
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

  /**
   * Parameters follow alphabetical field order, not layout order;
   * BusiActivityNoticeListBindingImpl passes 0 local fields because it observes nothing.
   */
  protected BusiActivityNoticeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcyList, SmartRefreshLayout smartRefreshLayout,
      LinearLayout statusLayout, CommonToolbar topBar, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyList = rcyList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.topBar = topBar;
    this.txtDesc = txtDesc;
  }

  /**
   * Inflates under an optional parent using the default component from DataBindingUtil; with
   * attachToRoot false the parent only lends layout params and the caller adds the root itself.
   */
  @NonNull
  public static BusiActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.busi_activity_notice_list and returns its binding, passing
    // the component on unchanged.
    return ViewDataBinding.<BusiActivityNoticeListBinding>inflateInternal(inflater, R.layout.busi_activity_notice_list, root, attachToRoot, component);
  }

  @NonNull
  public static BusiActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BusiActivityNoticeListBinding>inflateInternal(inflater, R.layout.busi_activity_notice_list, null, false, component);
  }

  @NonNull
  public static BusiActivityNoticeListBinding bind(@NonNull View view) {
    // Binds a view already inflated from busi_activity_notice_list, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivityNoticeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes the lookup build this layout's binding, so the cast holds.
    return (BusiActivityNoticeListBinding)bind(component, view, R.layout.busi_activity_notice_list);
  }
}
