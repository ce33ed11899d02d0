/*
 * Holds typed references to the eleven views of order_activity_filter: a toolbar, four
 * LinearLayouts named btnChooseTime1 to btnChooseTime4, two pairs of start and end TextViews, and
 * two RoundTextViews, btnReset and btnSure. The inflate overloads build the layout, and bind wraps
 * a view that is already inflated. Each overload without a component argument forwards
 * DataBindingUtil's default component to its deprecated twin. No binding variables are declared,
 * so callers work only with these fields.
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
import com.flyco.roundview.RoundTextView;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.order.R;

/**
 * Binding for R.layout.order_activity_filter.
 */
public abstract class OrderActivityFilterBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final LinearLayout btnChooseTime1;

  @NonNull
  public final LinearLayout btnChooseTime2;

  @NonNull
  public final LinearLayout btnChooseTime3;

  @NonNull
  public final LinearLayout btnChooseTime4;

  @NonNull
  public final TextView txtStartTime1;

  @NonNull
  public final TextView txtEndTime1;

  @NonNull
  public final TextView txtStartTime2;

  @NonNull
  public final TextView txtEndTime2;

  @NonNull
  public final RoundTextView btnReset;

  @NonNull
  public final RoundTextView btnSure;

  /**
   * The only place the final fields are set. The parameter order must match the casts in
   * OrderActivityFilterBindingImpl, which run from slot 1 for topBar to slot 11 for btnSure.
   */
  protected OrderActivityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar topBar, LinearLayout btnChooseTime1, LinearLayout btnChooseTime2, LinearLayout btnChooseTime3, LinearLayout btnChooseTime4, TextView txtStartTime1, TextView txtEndTime1, TextView txtStartTime2, TextView txtEndTime2, RoundTextView btnReset, RoundTextView btnSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.btnChooseTime1 = btnChooseTime1;
    this.btnChooseTime2 = btnChooseTime2;
    this.btnChooseTime3 = btnChooseTime3;
    this.btnChooseTime4 = btnChooseTime4;
    this.txtStartTime1 = txtStartTime1;
    this.txtEndTime1 = txtEndTime1;
    this.txtStartTime2 = txtStartTime2;
    this.txtEndTime2 = txtEndTime2;
    this.btnReset = btnReset;
    this.btnSure = btnSure;
  }

  /**
   * When attachToRoot is true and root is not null, the new view is added to root, as with
   * LayoutInflater.
   */
  @NonNull
  public static OrderActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, with the layout id fixed to order_activity_filter.
    return ViewDataBinding.<OrderActivityFilterBinding>inflateInternal(inflater, R.layout.order_activity_filter, root, attachToRoot, component);
  }

  @NonNull
  public static OrderActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderActivityFilterBinding>inflateInternal(inflater, R.layout.order_activity_filter, null, false, component);
  }

  /**
   * For a view inflated from order_activity_filter; the result is cast to this type.
   */
  public static OrderActivityFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderActivityFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderActivityFilterBinding)bind(component, view, R.layout.order_activity_filter);
  }
}
