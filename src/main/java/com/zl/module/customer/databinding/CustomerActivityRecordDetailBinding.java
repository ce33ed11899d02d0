/*
 * Typed binding for customer_activity_record_detail. It exposes a CommonToolbar named toolbar,
 * four TextViews (txtDetail, txtLabel, txtCreateTime, txtFollower) and the RecyclerView
 * rcyAttachList as public final fields, each set once by the constructor. The inflate overloads
 * pass this layout id to ViewDataBinding.inflateInternal, and the bind overloads pass it to
 * ViewDataBinding.bind. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() before delegating to the @Deprecated ones.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.customer.R;

/**
 * Binding for R.layout.customer_activity_record_detail.
 */
public abstract class CustomerActivityRecordDetailBinding extends ViewDataBinding {
  /**
   * Named toolbar here, following this layout's id; other layouts in this package name their
   * CommonToolbar topBar.
   */
  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtFollower;

  /**
   * This binding sets no layout manager or adapter on rcyAttachList; the caller does that.
   */
  @NonNull
  public final RecyclerView rcyAttachList;

  /**
   * The four TextView parameters share one type, so passing them in a different order would still
   * compile. The order must stay txtDetail, txtLabel, txtCreateTime, txtFollower.
   */
  protected CustomerActivityRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar toolbar, TextView txtDetail, TextView txtLabel, TextView txtCreateTime, TextView txtFollower, RecyclerView rcyAttachList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.txtDetail = txtDetail;
    this.txtLabel = txtLabel;
    this.txtCreateTime = txtCreateTime;
    this.txtFollower = txtFollower;
    this.rcyAttachList = rcyAttachList;
  }

  @NonNull
  public static CustomerActivityRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; a null root attaches nothing.
    return ViewDataBinding.<CustomerActivityRecordDetailBinding>inflateInternal(inflater, R.layout.customer_activity_record_detail, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivityRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomerActivityRecordDetailBinding>inflateInternal(inflater, R.layout.customer_activity_record_detail, null, false, component);
  }

  public static CustomerActivityRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivityRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a customer_activity_record_detail tree; the base result is cast
    // to this type.
    return (CustomerActivityRecordDetailBinding)bind(component, view, R.layout.customer_activity_record_detail);
  }
}
