/*
 * Gives typed, ready-made access to the views of the busi_activity_detail layout: an app bar
 * holding a toolbar, name, stage, amount, customer, principal and next-follow-time text views with
 * five labels, follow, edit and record-edit buttons, two plain View lines, a tab strip and a
 * ViewPager2. Every static factory ends in a ViewDataBinding helper keyed by
 * R.layout.busi_activity_detail. The concrete subclass finds the views once, casts them and hands
 * them to the protected constructor. The constructor stores each in a public final field for the
 * life of the binding.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zl.module.business.R;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public abstract class BusiActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final ImageView btnFollow;

  @NonNull
  public final LinearLayout btnRecordEdit;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCustomer;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNextFollowTime;

  @NonNull
  public final TextView txtPrincipal;

  @NonNull
  public final TextView txtStage;

  /**
   * Parameters come in alphabetical order of field name, not in layout order, and most share the
   * TextView type, so a caller that swaps two of them still compiles but wires the wrong view to a
   * field; _localFieldCount tells the superclass how many observable fields to track, and
   * BusiActivityDetailBindingImpl passes 0.
   */
  protected BusiActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, TextView btnEdit, ImageView btnFollow, LinearLayout btnRecordEdit,
      TextView label1, TextView label2, TextView label3, TextView label4, TextView label5,
      View line1, View line2, ViewPager2 pager, TabLayout tabLayout, CommonToolbar toolbar,
      TextView txtAmount, TextView txtCustomer, TextView txtName, TextView txtNextFollowTime,
      TextView txtPrincipal, TextView txtStage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnEdit = btnEdit;
    this.btnFollow = btnFollow;
    this.btnRecordEdit = btnRecordEdit;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.line1 = line1;
    this.line2 = line2;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.txtAmount = txtAmount;
    this.txtCustomer = txtCustomer;
    this.txtName = txtName;
    this.txtNextFollowTime = txtNextFollowTime;
    this.txtPrincipal = txtPrincipal;
    this.txtStage = txtStage;
  }

  /**
   * Inflates under an optional parent with the default component from DataBindingUtil; when
   * attachToRoot is false the parent only lends layout params and the caller must add the root
   * view itself.
   */
  @NonNull
  public static BusiActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.busi_activity_detail and returns the binding created for
    // it; the component is passed through unchanged for any binding adapters that need it.
    return ViewDataBinding.<BusiActivityDetailBinding>inflateInternal(inflater, R.layout.busi_activity_detail, root, attachToRoot, component);
  }

  @NonNull
  public static BusiActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BusiActivityDetailBinding>inflateInternal(inflater, R.layout.busi_activity_detail, null, false, component);
  }

  @NonNull
  public static BusiActivityDetailBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from busi_activity_detail, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id makes the binding lookup produce the binding for busi_activity_detail,
    // which is what lets this cast hold.
    return (BusiActivityDetailBinding)bind(component, view, R.layout.busi_activity_detail);
  }
}
