/*
 * Holds typed references to the views of the customer_activity_add layout: a LinearLayout, a
 * ViewPager2, a TabLayout and a CommonToolbar. It also offers static factories that either inflate
 * that layout or bind a view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default component to the component overloads. Those in turn call
 * ViewDataBinding's inflateInternal or bind with the layout id. A concrete subclass looks up the
 * views and hands them to the protected constructor.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.customer.R;

public abstract class CustomerActivityAddBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CommonToolbar toolbar;

  /**
   * The parameters follow the fields' alphabetical order, not their order in the layout, so a
   * subclass must pass its slots to match. For example, contentLayout comes first, taken from
   * bindings[2]. _localFieldCount goes to ViewDataBinding unchanged, and the subclass passes 0.
   */
  protected CustomerActivityAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, ViewPager2 pager, TabLayout tabLayout, CommonToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CustomerActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Each overload without a component ends in the same call with the default component, so both
    // paths inflate the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // By LayoutInflater rules, when attachToRoot is false, root only supplies layout params; when
    // it is true, the new tree is added to root.
    return ViewDataBinding.<CustomerActivityAddBinding>inflateInternal(inflater, R.layout.customer_activity_add, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a tree with no parent, so the root view gets no layout params
    // from a container.
    return ViewDataBinding.<CustomerActivityAddBinding>inflateInternal(inflater, R.layout.customer_activity_add, null, false, component);
  }

  public static CustomerActivityAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivityAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's tag shows it was inflated from customer_activity_add,
    // because bind looks up the binding class by the layout id given here.
    return (CustomerActivityAddBinding)bind(component, view, R.layout.customer_activity_add);
  }
}
