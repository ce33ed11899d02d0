/*
 * Holds the views of the activity_country_selector layout and offers static ways to inflate it or
 * wrap a tree already inflated from it. Its views include a coordinator layout, an app bar, a
 * pull-to-refresh layout, a list, an index bar with a letter badge, a status area, and an included
 * search box whose own views sit behind a nested binding. Overloads without a component argument
 * pass DataBindingUtil's default component to their deprecated twins, which call ViewDataBinding
 * with this layout's id.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.common.widget.ContactIndexBar;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.common.R;

/**
 * Binding for R.layout.activity_country_selector.
 */
public abstract class ActivityCountrySelectorBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout activityContent;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final ContactIndexBar contactIndexBar;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * Binding of the included search_input_layout; its searchIcon, edtSearch and clearIcon are
   * reached through this field rather than directly here.
   */
  @NonNull
  public final SearchInputLayoutBinding searchLayout;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  /**
   * A RoundTextView rather than a plain TextView, so that library's rounded-background setters
   * apply to it.
   */
  @NonNull
  public final RoundTextView txtCurrentWord;

  @NonNull
  public final TextView txtDesc;

  /**
   * All thirteen views arrive through this one call, so a subclass must keep exactly this argument
   * order for each view to land in its field.
   */
  protected ActivityCountrySelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout activityContent, AppBarLayout appbar, View bottomShadow, ContactIndexBar contactIndexBar, FrameLayout contentLayout, RecyclerView rcyList, SearchInputLayoutBinding searchLayout, SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout, CommonToolbar toolbar, TextView txtCancel, RoundTextView txtCurrentWord, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityContent = activityContent;
    this.appbar = appbar;
    this.bottomShadow = bottomShadow;
    this.contactIndexBar = contactIndexBar;
    this.contentLayout = contentLayout;
    this.rcyList = rcyList;
    this.searchLayout = searchLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
    this.txtCurrentWord = txtCurrentWord;
    this.txtDesc = txtDesc;
  }

  @NonNull
  public static ActivityCountrySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCountrySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a root given, attachToRoot decides whether the inflated tree is added to it.
    return ViewDataBinding.<ActivityCountrySelectorBinding>inflateInternal(inflater, R.layout.activity_country_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCountrySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCountrySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the tree comes back unattached.
    return ViewDataBinding.<ActivityCountrySelectorBinding>inflateInternal(inflater, R.layout.activity_country_selector, null, false, component);
  }

  public static ActivityCountrySelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCountrySelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree already inflated from this layout rather than inflating a new one.
    return (ActivityCountrySelectorBinding)bind(component, view, R.layout.activity_country_selector);
  }
}
