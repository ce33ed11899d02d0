/*
 * Holds final references to the filter screen's views: the toolbar, two TagFlowLayouts, seven
 * LinearLayout and TextView pairs, and the btnReset and btnSure TextViews. The static inflate and
 * bind methods load or attach R.layout.customer_activity_filter; each overload without a component
 * argument passes DataBindingUtil's default component to the deprecated overload beside it, which
 * does the work through inflateInternal or the component-taking bind.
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
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.customer.R;

/**
 * Binding for R.layout.customer_activity_filter.
 */
public abstract class CustomerActivityFilterBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar toolbar;

  /**
   * levelTagLayout and followTagLayout are both TagFlowLayout; they differ only in which view id
   * fills them.
   */
  @NonNull
  public final TagFlowLayout levelTagLayout;

  @NonNull
  public final TagFlowLayout followTagLayout;

  /**
   * The btn fields below are LinearLayouts, each followed by a TextView field; btnReset and
   * btnSure are TextViews instead.
   */
  @NonNull
  public final LinearLayout btnCountryBelongs;

  @NonNull
  public final TextView txtCountryBelongs;

  @NonNull
  public final LinearLayout btnCustomerFrom;

  @NonNull
  public final TextView txtCustomerFrom;

  @NonNull
  public final LinearLayout btnCustomerGroup;

  @NonNull
  public final TextView txtCustomerGroup;

  @NonNull
  public final LinearLayout btnCustomerLabels;

  @NonNull
  public final TextView txtCustomerLabels;

  @NonNull
  public final LinearLayout btnCustomerType;

  @NonNull
  public final TextView txtCustomerType;

  @NonNull
  public final LinearLayout btnFollower;

  @NonNull
  public final TextView txtFollower;

  @NonNull
  public final LinearLayout btnMainProduct;

  @NonNull
  public final TextView txtMainProduct;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnSure;

  /**
   * The nineteen view arguments follow slots 1 to 19 of the implementation class in order; adding
   * a view means changing both lists.
   */
  protected CustomerActivityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar toolbar, TagFlowLayout levelTagLayout, TagFlowLayout followTagLayout, LinearLayout btnCountryBelongs, TextView txtCountryBelongs, LinearLayout btnCustomerFrom, TextView txtCustomerFrom, LinearLayout btnCustomerGroup, TextView txtCustomerGroup, LinearLayout btnCustomerLabels, TextView txtCustomerLabels, LinearLayout btnCustomerType, TextView txtCustomerType, LinearLayout btnFollower, TextView txtFollower, LinearLayout btnMainProduct, TextView txtMainProduct, TextView btnReset, TextView btnSure) {
    // _localFieldCount is the number of observable fields the binding tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.levelTagLayout = levelTagLayout;
    this.followTagLayout = followTagLayout;
    this.btnCountryBelongs = btnCountryBelongs;
    this.txtCountryBelongs = txtCountryBelongs;
    this.btnCustomerFrom = btnCustomerFrom;
    this.txtCustomerFrom = txtCustomerFrom;
    this.btnCustomerGroup = btnCustomerGroup;
    this.txtCustomerGroup = txtCustomerGroup;
    this.btnCustomerLabels = btnCustomerLabels;
    this.txtCustomerLabels = txtCustomerLabels;
    this.btnCustomerType = btnCustomerType;
    this.txtCustomerType = txtCustomerType;
    this.btnFollower = btnFollower;
    this.txtFollower = txtFollower;
    this.btnMainProduct = btnMainProduct;
    this.txtMainProduct = txtMainProduct;
    this.btnReset = btnReset;
    this.btnSure = btnSure;
  }

  @NonNull
  public static CustomerActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding, typed through the type
    // argument.
    return ViewDataBinding.<CustomerActivityFilterBinding>inflateInternal(inflater, R.layout.customer_activity_filter, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the root gets no parent-derived layout parameters.
    return ViewDataBinding.<CustomerActivityFilterBinding>inflateInternal(inflater, R.layout.customer_activity_filter, null, false, component);
  }

  public static CustomerActivityFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivityFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomerActivityFilterBinding)bind(component, view, R.layout.customer_activity_filter);
  }
}
