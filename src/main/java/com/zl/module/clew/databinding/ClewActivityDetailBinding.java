/*
 * Typed handle for the clew_activity_detail screen, holding twenty-two views as final fields.
 * These include the app bar and toolbar, the header texts for name, company, status, type, AI
 * labels, source and next follow time, a tab strip with its pager, and a bottom menu. The static
 * inflate and bind methods match the add screen's pattern: overloads without a component pass
 * DataBindingUtil's default component, and all of them reach ViewDataBinding with
 * R.layout.clew_activity_detail. The concrete instance is ClewActivityDetailBindingImpl, created
 * by the module mapper after it checks the root's tag.
 */
package com.zl.module.clew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zl.module.clew.R;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public abstract class ClewActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout aiLabelsLayout;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout bottomMenu;

  /**
   * A TextView, so it is set up as text rather than as a Button widget.
   */
  @NonNull
  public final TextView btnEdit;

  /**
   * An ImageView, unlike the other buttons here, which are a TextView and LinearLayouts.
   */
  @NonNull
  public final ImageView btnFollow;

  @NonNull
  public final LinearLayout btnRecord;

  @NonNull
  public final LinearLayout btnTransform;

  @NonNull
  public final RelativeLayout companyNameLayout;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label3;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A classic ViewPager, paired with the SlidingTabLayout below. The add screen uses ViewPager2
   * with TabLayout instead.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final LinearLayout topContentLayout;

  @NonNull
  public final TextView txtAILabels;

  @NonNull
  public final TextView txtClewName;

  @NonNull
  public final TextView txtCompanyName;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtLabelStatus;

  @NonNull
  public final TextView txtNextFollowTime;

  @NonNull
  public final TextView txtType;

  /**
   * Parameters follow the field names in case-insensitive alphabetical order, from aiLabelsLayout
   * to txtType. The Impl must pass its bindings slots in exactly this order, because most
   * parameters share a type and a swap would still compile.
   */
  protected ClewActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout aiLabelsLayout, AppBarLayout appbar, LinearLayout bottomMenu, TextView btnEdit,
      ImageView btnFollow, LinearLayout btnRecord, LinearLayout btnTransform,
      RelativeLayout companyNameLayout, TextView label1, TextView label3,
      NestedScrollView nestedScrollView, ViewPager pager, SlidingTabLayout slidingTabLayout,
      CommonToolbar topBar, LinearLayout topContentLayout, TextView txtAILabels,
      TextView txtClewName, TextView txtCompanyName, TextView txtFrom, TextView txtLabelStatus,
      TextView txtNextFollowTime, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiLabelsLayout = aiLabelsLayout;
    this.appbar = appbar;
    this.bottomMenu = bottomMenu;
    this.btnEdit = btnEdit;
    this.btnFollow = btnFollow;
    this.btnRecord = btnRecord;
    this.btnTransform = btnTransform;
    this.companyNameLayout = companyNameLayout;
    this.label1 = label1;
    this.label3 = label3;
    this.nestedScrollView = nestedScrollView;
    this.pager = pager;
    this.slidingTabLayout = slidingTabLayout;
    this.topBar = topBar;
    this.topContentLayout = topContentLayout;
    this.txtAILabels = txtAILabels;
    this.txtClewName = txtClewName;
    this.txtCompanyName = txtCompanyName;
    this.txtFrom = txtFrom;
    this.txtLabelStatus = txtLabelStatus;
    this.txtNextFollowTime = txtNextFollowTime;
    this.txtType = txtType;
  }

  @NonNull
  public static ClewActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. When it is not, root only
    // supplies layout parameters.
    return ViewDataBinding.<ClewActivityDetailBinding>inflateInternal(inflater, R.layout.clew_activity_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ClewActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach give a detached root view.
    return ViewDataBinding.<ClewActivityDetailBinding>inflateInternal(inflater, R.layout.clew_activity_detail, null, false, component);
  }

  public static ClewActivityDetailBinding bind(@NonNull View view) {
    // For a view that is already inflated, such as an activity's content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClewActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the mapper returns ClewActivityDetailBindingImpl. A root tag other
    // than layout/clew_activity_detail_0 makes DataBinderMapperImpl throw.
    return (ClewActivityDetailBinding)bind(component, view, R.layout.clew_activity_detail);
  }
}
