/*
 * Gives typed access to the busi_act_product_edit views: two plain View fields line1 and line2, a
 * MySlidingTabLayout, a ViewPager pager and a CommonToolbar, kept as final fields. A subclass
 * looks these views up and passes them to the protected constructor. The static inflate overloads
 * create the layout through ViewDataBinding.inflateInternal, bind attaches to a tree that already
 * exists, and the overloads without a component use DataBindingUtil's default.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zl.module.business.R;
import com.zl.module.common.widget.tablayout.MySlidingTabLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public abstract class BusiActProductEditBinding extends ViewDataBinding {
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ViewPager pager;

  /**
   * This is the common module's MySlidingTabLayout, not the com.flyco SlidingTabLayout held by
   * BusiActProductDetailBinding, so code written for one does not compile against the other
   * unchanged.
   */
  @NonNull
  public final MySlidingTabLayout slidingTabLayout;

  @NonNull
  public final CommonToolbar toolbar;

  /**
   * The five views arrive in alphabetical order of field name, which differs from the
   * implementation's slot order.
   */
  protected BusiActProductEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line1, View line2, ViewPager pager, MySlidingTabLayout slidingTabLayout,
      CommonToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.line2 = line2;
    this.pager = pager;
    this.slidingTabLayout = slidingTabLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static BusiActProductEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActProductEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the inflated tree to that parent.
    return ViewDataBinding.<BusiActProductEditBinding>inflateInternal(inflater, R.layout.busi_act_product_edit, root, attachToRoot, component);
  }

  @NonNull
  public static BusiActProductEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActProductEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root must be attached by the caller.
    return ViewDataBinding.<BusiActProductEditBinding>inflateInternal(inflater, R.layout.busi_act_product_edit, null, false, component);
  }

  public static BusiActProductEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusiActProductEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from busi_act_product_edit.
    return (BusiActProductEditBinding)bind(component, view, R.layout.busi_act_product_edit);
  }
}
