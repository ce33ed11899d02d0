/*
 * Exposes seven views of a list screen as public final fields: a log button, a refreshable
 * RecyclerView, a status panel, a toolbar and two text fields. The static inflate and bind
 * factories resolve R.layout.order_activity_point_mall through the data binding runtime, which
 * supplies the concrete subclass. The overloads without a component parameter pass
 * DataBindingUtil's default and forward to the deprecated overloads.
 */
package com.zl.module.order.databinding;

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

import com.flyco.roundview.RoundFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.order.R;

public abstract class OrderActivityPointMallBinding extends ViewDataBinding {
  @NonNull
  public final RoundFrameLayout btnLog;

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

  @NonNull
  public final TextView txtPointLeft;

  /**
   * Arguments follow alphabetical field names. The implementation class supplies matching array
   * slots in this order, so the positions must not be reordered independently.
   */
  protected OrderActivityPointMallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundFrameLayout btnLog, RecyclerView rcyList,
      SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout, CommonToolbar toolbar,
      TextView txtDesc, TextView txtPointLeft) {
    // The local field count tells the base class how many observables to track. The implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLog = btnLog;
    this.rcyList = rcyList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.txtDesc = txtDesc;
    this.txtPointLeft = txtPointLeft;
  }

  @NonNull
  public static OrderActivityPointMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityPointMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new view is added to root. Otherwise root only shapes its
    // layout params.
    return ViewDataBinding.<OrderActivityPointMallBinding>inflateInternal(inflater, R.layout.order_activity_point_mall, root, attachToRoot, component);
  }

  @NonNull
  public static OrderActivityPointMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityPointMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the view is returned standalone.
    return ViewDataBinding.<OrderActivityPointMallBinding>inflateInternal(inflater, R.layout.order_activity_point_mall, null, false, component);
  }

  public static OrderActivityPointMallBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderActivityPointMallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime looks up the binding by layout id, so the cast holds only for a view whose tree
    // came from this layout.
    return (OrderActivityPointMallBinding)bind(component, view, R.layout.order_activity_point_mall);
  }
}
