/*
 * Typed binding for customer_activity_notice_list. It exposes a CommonToolbar, a
 * SmartRefreshLayout, a RecyclerView, a status LinearLayout and a description TextView as public
 * final fields, each set once in the constructor. The inflate overloads send this layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads send it to ViewDataBinding.bind.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent(). This class
 * sets no text, visibility or adapter on any view.
 */
package com.zl.module.customer.databinding;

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

import com.zl.module.customer.R;

/**
 * Binding for R.layout.customer_activity_notice_list.
 */
public abstract class CustomerActivityNoticeListBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar topBar;

  /**
   * Comes from the com.scwang smart refresh library; refresh callbacks are attached by the code
   * holding this binding, not here.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * statusLayout and txtDesc are plain views. Showing or hiding them and setting the description
   * text is left to the caller.
   */
  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtDesc;

  /**
   * The five views arrive in slot order, topBar first and txtDesc last, exactly as the subclass
   * casts slots 1 to 5.
   */
  protected CustomerActivityNoticeListBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar topBar, SmartRefreshLayout smartRefreshLayout, RecyclerView rcyList, LinearLayout statusLayout, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.rcyList = rcyList;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
  }

  @NonNull
  public static CustomerActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root, and it is ignored when root is
    // null.
    return ViewDataBinding.<CustomerActivityNoticeListBinding>inflateInternal(inflater, R.layout.customer_activity_notice_list, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomerActivityNoticeListBinding>inflateInternal(inflater, R.layout.customer_activity_notice_list, null, false, component);
  }

  public static CustomerActivityNoticeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivityNoticeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomerActivityNoticeListBinding)bind(component, view, R.layout.customer_activity_notice_list);
  }
}
