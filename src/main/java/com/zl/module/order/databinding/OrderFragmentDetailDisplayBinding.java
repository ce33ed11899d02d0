/*
 * Gives typed access to the list, status area and description text of
 * order_fragment_detail_display, and static entry points that inflate that layout or attach to an
 * already inflated view. Each overload without a component argument obtains DataBindingUtil's
 * default component and forwards to the deprecated overload that takes one, which passes the
 * layout id to ViewDataBinding. OrderFragmentDetailDisplayBindingImpl supplies the three views
 * through the protected constructor.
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

import com.zl.module.order.R;

/**
 * Binding for R.layout.order_fragment_detail_display.
 */
public abstract class OrderFragmentDetailDisplayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtDesc;

  protected OrderFragmentDetailDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rcyList, LinearLayout statusLayout, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyList = rcyList;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
  }

  @NonNull
  public static OrderFragmentDetailDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the result is also added to root; with false, root only provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderFragmentDetailDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderFragmentDetailDisplayBinding>inflateInternal(inflater, R.layout.order_fragment_detail_display, root, attachToRoot, component);
  }

  @NonNull
  public static OrderFragmentDetailDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderFragmentDetailDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root unattached and without parent
    // layout params.
    return ViewDataBinding.<OrderFragmentDetailDisplayBinding>inflateInternal(inflater, R.layout.order_fragment_detail_display, null, false, component);
  }

  public static OrderFragmentDetailDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderFragmentDetailDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a view inflated from order_fragment_detail_display, since the binding
    // bind finds for it is cast to this type.
    return (OrderFragmentDetailDisplayBinding)bind(component, view, R.layout.order_fragment_detail_display);
  }
}
