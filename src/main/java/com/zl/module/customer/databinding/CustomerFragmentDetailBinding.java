/*
 * Declares the binding type for the customer_fragment_detail layout, exposing its segment tab
 * strip and its list as final fields. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.customer_fragment_detail. The overloads without a
 * component fill in DataBindingUtil's default one and delegate to the deprecated overloads that
 * take it.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.flyco.tablayout.SegmentTabLayout;

import com.zl.module.customer.R;

/**
 * Binding for R.layout.customer_fragment_detail.
 */
public abstract class CustomerFragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final SegmentTabLayout segmentTabLayout;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * The generated implementation passes the two views it found in the inflated layout, and these
   * final fields keep those references for the binding's lifetime.
   */
  protected CustomerFragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, SegmentTabLayout segmentTabLayout, RecyclerView rcyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.segmentTabLayout = segmentTabLayout;
    this.rcyList = rcyList;
  }

  @NonNull
  public static CustomerFragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerFragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomerFragmentDetailBinding>inflateInternal(inflater, R.layout.customer_fragment_detail, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerFragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the root is inflated detached, and attachToRoot is always false here.
    return ViewDataBinding.<CustomerFragmentDetailBinding>inflateInternal(inflater, R.layout.customer_fragment_detail, null, false, component);
  }

  public static CustomerFragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerFragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from customer_fragment_detail, the layout id passed
    // alongside it.
    return (CustomerFragmentDetailBinding)bind(component, view, R.layout.customer_fragment_detail);
  }
}
