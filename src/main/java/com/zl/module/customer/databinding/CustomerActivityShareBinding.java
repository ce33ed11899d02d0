/*
 * Holds typed handles to the customer share screen's layout, with thirteen fields covering an app
 * bar and toolbar, a refreshable list, a contact index bar with a current-word label, a status
 * area and an included search input. It also provides the usual static inflate and bind factories
 * for R.layout.customer_activity_share. The implementation subclass supplies every field from its
 * mapped view array. Nothing in this class changes after construction.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.common.databinding.SearchInputLayoutBinding;
import com.zl.module.common.widget.ContactIndexBar;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.customer.R;

public abstract class CustomerActivityShareBinding extends ViewDataBinding {
  /**
   * This is the same object as the binding's root view: the implementation fills it from slot 0.
   */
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
   * This field is the binding of an included layout rather than a View. The views of the search
   * input are reached through this binding.
   */
  @NonNull
  public final SearchInputLayoutBinding searchLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final RoundTextView txtCurrentWord;

  @NonNull
  public final TextView txtDesc;

  /**
   * The implementation passes 1 for _localFieldCount so that searchLayout is observed. Parameters
   * come in alphabetical order by field name, and the subclass must follow the same order when it
   * casts slots.
   */
  protected CustomerActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout activityContent, AppBarLayout appbar, View bottomShadow,
      ContactIndexBar contactIndexBar, FrameLayout contentLayout, RecyclerView rcyList,
      SearchInputLayoutBinding searchLayout, SmartRefreshLayout smartRefreshLayout,
      LinearLayout statusLayout, CommonToolbar toolbar, TextView txtCancel,
      RoundTextView txtCurrentWord, TextView txtDesc) {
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
  public static CustomerActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the overload marked @Deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.customer_activity_share. With attachToRoot true and a non-null root, the
    // result is added to that parent.
    return ViewDataBinding.<CustomerActivityShareBinding>inflateInternal(inflater, R.layout.customer_activity_share, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so layout parameters from a container are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the view is returned detached.
    return ViewDataBinding.<CustomerActivityShareBinding>inflateInternal(inflater, R.layout.customer_activity_share, null, false, component);
  }

  public static CustomerActivityShareBinding bind(@NonNull View view) {
    // Uses the default component to bind a view that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivityShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from customer_activity_share.
    return (CustomerActivityShareBinding)bind(component, view, R.layout.customer_activity_share);
  }
}
