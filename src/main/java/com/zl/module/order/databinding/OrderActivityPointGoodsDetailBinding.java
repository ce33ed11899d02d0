/*
 * Declares the typed view set of a layout with fifteen views (buttons, an image, rows and text
 * fields) as public final fields. Callers get an instance from the static inflate or bind
 * factories. These resolve R.layout.order_activity_point_goods_detail through the data binding
 * runtime, which builds the concrete subclass. The non-deprecated overloads only add
 * DataBindingUtil's default component and delegate to the deprecated ones. The fields are set once
 * in the constructor and never change.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.order.R;

public abstract class OrderActivityPointGoodsDetailBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnExchange;

  @NonNull
  public final TextView btnJia;

  @NonNull
  public final TextView btnJian;

  @NonNull
  public final RoundLinearLayout descLayout;

  @NonNull
  public final ImageView imgGoods;

  @NonNull
  public final RoundLinearLayout numLayout;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtCost;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtLabel1;

  @NonNull
  public final TextView txtLeft;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNeedPoint;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtPointLeft;

  /**
   * Parameters come in alphabetical field order, not layout order. The implementation must pass
   * its array slots in exactly this sequence. Swapping two TextView arguments would still compile
   * but would wire the wrong views.
   */
  protected OrderActivityPointGoodsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView btnExchange, TextView btnJia, TextView btnJian,
      RoundLinearLayout descLayout, ImageView imgGoods, RoundLinearLayout numLayout,
      CommonToolbar toolbar, TextView txtCost, TextView txtDesc, TextView txtLabel1,
      TextView txtLeft, TextView txtName, TextView txtNeedPoint, TextView txtNum,
      TextView txtPointLeft) {
    // Sizes the table of observed fields. The implementation passes 0 because it observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExchange = btnExchange;
    this.btnJia = btnJia;
    this.btnJian = btnJian;
    this.descLayout = descLayout;
    this.imgGoods = imgGoods;
    this.numLayout = numLayout;
    this.toolbar = toolbar;
    this.txtCost = txtCost;
    this.txtDesc = txtDesc;
    this.txtLabel1 = txtLabel1;
    this.txtLeft = txtLeft;
    this.txtName = txtName;
    this.txtNeedPoint = txtNeedPoint;
    this.txtNum = txtNum;
    this.txtPointLeft = txtPointLeft;
  }

  @NonNull
  public static OrderActivityPointGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityPointGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params. When it is true, the inflated
    // view is added to root.
    return ViewDataBinding.<OrderActivityPointGoodsDetailBinding>inflateInternal(inflater, R.layout.order_activity_point_goods_detail, root, attachToRoot, component);
  }

  @NonNull
  public static OrderActivityPointGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityPointGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and without parent-derived layout
    // params.
    return ViewDataBinding.<OrderActivityPointGoodsDetailBinding>inflateInternal(inflater, R.layout.order_activity_point_goods_detail, null, false, component);
  }

  public static OrderActivityPointGoodsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderActivityPointGoodsDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime picks the binding class by layout id. The view must therefore be the root of a
    // tree inflated from this layout for the cast to hold.
    return (OrderActivityPointGoodsDetailBinding)bind(component, view, R.layout.order_activity_point_goods_detail);
  }
}
