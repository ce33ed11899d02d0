/*
 * Collects typed references to the fifteen views of the customer_activity_detail layout. These
 * include an AppBarLayout, a TabLayout with a ViewPager2, a RatingBar, a plain View, a
 * LinearLayout, an ImageView, a CommonToolbar and eight TextViews. Static factories inflate the
 * layout or bind a view that already exists. The overloads without a component pass
 * DataBindingUtil's default component to the component forms, which call
 * ViewDataBinding.inflateInternal or bind with this layout id. A concrete subclass must find every
 * view and pass it to the protected constructor, which stores each one in a final field.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.customer.R;

public abstract class CustomerActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final TextView btnEdit;

  /**
   * btnFollow is an ImageView, while btnCall, btnEdit, btnRecordEdit and btnSendMail are
   * TextViews, so TextView methods such as setText are not available on it.
   */
  @NonNull
  public final ImageView btnFollow;

  @NonNull
  public final TextView btnRecordEdit;

  @NonNull
  public final TextView btnSendMail;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Typed as RatingBar, so its value is read and set through RatingBar methods such as getRating
   * and setRating.
   */
  @NonNull
  public final RatingBar starCount;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Declared only as View, so anything specific to a subclass needs a cast in the caller.
   */
  @NonNull
  public final View tabRightCover;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtCompanyName;

  @NonNull
  public final TextView txtCreateInfo;

  @NonNull
  public final TextView txtNextFollowTime;

  /**
   * The fifteen view parameters follow the fields' alphabetical order, from appbar to
   * txtNextFollowTime, not the order of the views in the layout. A subclass must pass its
   * looked-up views in exactly this order, because many parameters share a type and a swap would
   * compile without error. For example, btnCall, btnEdit, btnRecordEdit and btnSendMail are all
   * TextViews in the third, fourth, sixth and seventh places. _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected CustomerActivityDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, LinearLayout bottomMenu, TextView btnCall,
      TextView btnEdit, ImageView btnFollow, TextView btnRecordEdit, TextView btnSendMail,
      ViewPager2 pager, RatingBar starCount, TabLayout tabLayout, View tabRightCover,
      CommonToolbar toolbar, TextView txtCompanyName, TextView txtCreateInfo,
      TextView txtNextFollowTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bottomMenu = bottomMenu;
    this.btnCall = btnCall;
    this.btnEdit = btnEdit;
    this.btnFollow = btnFollow;
    this.btnRecordEdit = btnRecordEdit;
    this.btnSendMail = btnSendMail;
    this.pager = pager;
    this.starCount = starCount;
    this.tabLayout = tabLayout;
    this.tabRightCover = tabRightCover;
    this.toolbar = toolbar;
    this.txtCompanyName = txtCompanyName;
    this.txtCreateInfo = txtCreateInfo;
    this.txtNextFollowTime = txtNextFollowTime;
  }

  @NonNull
  public static CustomerActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so this gives the same result as the four-argument overload
    // called with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater adds the tree to root only when attachToRoot is true; when it is false, root
    // only provides layout params for the inflated root.
    return ViewDataBinding.<CustomerActivityDetailBinding>inflateInternal(inflater, R.layout.customer_activity_detail, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument overload, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the returned root detached, so the caller must add it to a
    // container.
    return ViewDataBinding.<CustomerActivityDetailBinding>inflateInternal(inflater, R.layout.customer_activity_detail, null, false, component);
  }

  public static CustomerActivityDetailBinding bind(@NonNull View view) {
    // Uses the default component; the result is only valid if the view came from
    // customer_activity_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // bind chooses the binding class by this layout id, so the cast holds only for a view inflated
    // from customer_activity_detail.
    return (CustomerActivityDetailBinding)bind(component, view, R.layout.customer_activity_detail);
  }
}
