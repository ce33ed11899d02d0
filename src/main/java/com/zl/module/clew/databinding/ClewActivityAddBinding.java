/*
 * Typed handle for the clew_activity_add layout, exposing its content layout, pager, tab layout
 * and toolbar as final fields. Every inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.clew_activity_add. The overloads without a component fill in DataBindingUtil's default
 * one. The concrete object comes from ClewActivityAddBindingImpl through the module mapper.
 */
package com.zl.module.clew.databinding;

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
import com.zl.module.clew.R;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public abstract class ClewActivityAddBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CommonToolbar toolbar;

  /**
   * Called by the Impl subclass with the views it found by id. That subclass passes 0 for
   * _localFieldCount because this layout observes no fields.
   */
  protected ClewActivityAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, ViewPager2 pager, TabLayout tabLayout, CommonToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ClewActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating keeps the layout id named in just the two component-taking overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClewActivityAddBinding>inflateInternal(inflater, R.layout.clew_activity_add, root, attachToRoot, component);
  }

  @NonNull
  public static ClewActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated unattached.
    return ViewDataBinding.<ClewActivityAddBinding>inflateInternal(inflater, R.layout.clew_activity_add, null, false, component);
  }

  public static ClewActivityAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClewActivityAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning ClewActivityAddBindingImpl for this layout. A root
    // whose tag is not layout/clew_activity_add_0 throws in DataBinderMapperImpl.
    return (ClewActivityAddBinding)bind(component, view, R.layout.clew_activity_add);
  }
}
