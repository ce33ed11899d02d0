/*
 * Holds typed references to the views of the order_activity_points layout, and offers static entry
 * points that either inflate that layout or wrap a view already inflated from it. Each inflate and
 * bind overload without a component argument fetches DataBindingUtil's default component. It then
 * delegates to the overload that takes one, which hands the layout id to ViewDataBinding.
 * OrderActivityPointsBindingImpl fills the view fields through the protected constructor. The
 * fields are final, so they keep the views found at construction for the binding's whole life.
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
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gelitenight.waveview.library.WaveView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.zl.module.order.R;

/**
 * Binding for R.layout.order_activity_points.
 */
public abstract class OrderActivityPointsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnExchange;

  @NonNull
  public final TextView btnRank;

  @NonNull
  public final WaveView waveView;

  @NonNull
  public final TextView txtPoint;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView rcyLog;

  @NonNull
  public final TextView txtEmptyDesc;

  /**
   * Only subclasses call this. _localFieldCount is how many observable fields the subclass tracks,
   * and the view arguments arrive already cast from the mapped view array.
   */
  protected OrderActivityPointsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack, TextView btnExchange, TextView btnRank, WaveView waveView, TextView txtPoint, SmartRefreshLayout smartRefreshLayout, RecyclerView rcyLog, TextView txtEmptyDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnExchange = btnExchange;
    this.btnRank = btnRank;
    this.waveView = waveView;
    this.txtPoint = txtPoint;
    this.smartRefreshLayout = smartRefreshLayout;
    this.rcyLog = rcyLog;
    this.txtEmptyDesc = txtEmptyDesc;
  }

  /**
   * root supplies layout parameters for the inflated root, and with attachToRoot true the new view
   * is also added to root, as with LayoutInflater.inflate.
   */
  @NonNull
  public static OrderActivityPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderActivityPointsBinding>inflateInternal(inflater, R.layout.order_activity_points, root, attachToRoot, component);
  }

  @NonNull
  public static OrderActivityPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated root is not attached and gets
    // no layout params from a parent.
    return ViewDataBinding.<OrderActivityPointsBinding>inflateInternal(inflater, R.layout.order_activity_points, null, false, component);
  }

  public static OrderActivityPointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderActivityPointsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view inflated from order_activity_points, since the binding
    // that bind resolves for it is cast to this type.
    return (OrderActivityPointsBinding)bind(component, view, R.layout.order_activity_points);
  }
}
