/*
 * Gives typed access to the busi_act_product_detail views: a ViewPager2 imagePager with a
 * MyTabLayoutIndicator myIndicator, the TextViews txtName, txtEName, txtCode and txtModel, two
 * plain View fields line1 and line2, a SlidingTabLayout with a ViewPager pager, and a toolbar. The
 * protected constructor stores the views that a subclass has resolved. The static inflate
 * overloads build the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * an existing tree. The short forms pass DataBindingUtil's default component to the @Deprecated
 * long forms.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout;
import com.zl.module.business.R;
import com.zl.module.common.widget.MyTabLayoutIndicator;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public abstract class BusiActProductDetailBinding extends ViewDataBinding {
  /**
   * This is a ViewPager2, while pager below is the older ViewPager; ViewPager2 takes a
   * RecyclerView.Adapter and ViewPager takes a PagerAdapter, so their adapters are not
   * interchangeable.
   */
  @NonNull
  public final ViewPager2 imagePager;

  /**
   * Typed only as View, so any widget-specific call needs a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final MyTabLayoutIndicator myIndicator;

  @NonNull
  public final ViewPager pager;

  /**
   * This comes from com.flyco.tablayout, unlike the MySlidingTabLayout held by
   * BusiActProductEditBinding.
   */
  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtEName;

  @NonNull
  public final TextView txtModel;

  @NonNull
  public final TextView txtName;

  /**
   * Eleven views arrive in alphabetical order of field name (imagePager, line1, line2,
   * myIndicator, pager, slidingTabLayout, toolbar, txtCode, txtEName, txtModel, txtName), so
   * callers must keep that order when views are added.
   */
  protected BusiActProductDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 imagePager, View line1, View line2,
      MyTabLayoutIndicator myIndicator, ViewPager pager, SlidingTabLayout slidingTabLayout,
      CommonToolbar toolbar, TextView txtCode, TextView txtEName, TextView txtModel,
      TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePager = imagePager;
    this.line1 = line1;
    this.line2 = line2;
    this.myIndicator = myIndicator;
    this.pager = pager;
    this.slidingTabLayout = slidingTabLayout;
    this.toolbar = toolbar;
    this.txtCode = txtCode;
    this.txtEName = txtEName;
    this.txtModel = txtModel;
    this.txtName = txtName;
  }

  @NonNull
  public static BusiActProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the detail layout to that parent.
    return ViewDataBinding.<BusiActProductDetailBinding>inflateInternal(inflater, R.layout.busi_act_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static BusiActProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the returned root is not attached anywhere.
    return ViewDataBinding.<BusiActProductDetailBinding>inflateInternal(inflater, R.layout.busi_act_product_detail, null, false, component);
  }

  public static BusiActProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusiActProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from busi_act_product_detail.
    return (BusiActProductDetailBinding)bind(component, view, R.layout.busi_act_product_detail);
  }
}
