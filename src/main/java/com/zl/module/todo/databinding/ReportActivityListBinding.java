/*
 * Abstract binding for report_activity_list, holding twelve views as final fields set once by the
 * subclass constructor, among them an AppBarLayout, a TabLayout, a ViewPager2 and a CommonToolbar.
 * Static inflate factories create the layout, and static bind factories attach to a view that is
 * already inflated. All of them end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.report_activity_list. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), so callers normally need only the inflater or the view.
 */
package com.zl.module.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.todo.R;

public abstract class ReportActivityListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout bottomMenu;

  /**
   * The btn fields have different types: btnAdd is a FloatingActionButton, btnAll a LinearLayout,
   * and btnDelete and btnExit TextViews. Code using them must go by these types, not by the
   * prefix.
   */
  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final LinearLayout btnAll;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnExit;

  /**
   * Declared as LinearLayoutCompat, unlike bottomMenu and btnAll, which are plain LinearLayout.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtAll;

  /**
   * Takes the twelve views in alphabetical order of field name and stores each unchanged. The
   * superclass receives only the component, root and local field count.
   */
  protected ReportActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, LinearLayout bottomMenu, FloatingActionButton btnAdd,
      LinearLayout btnAll, TextView btnDelete, TextView btnExit, LinearLayoutCompat contentLayout,
      ImageView imgCheck, ViewPager2 pager, TabLayout tabLayout, CommonToolbar toolbar,
      TextView txtAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bottomMenu = bottomMenu;
    this.btnAdd = btnAdd;
    this.btnAll = btnAll;
    this.btnDelete = btnDelete;
    this.btnExit = btnExit;
    this.contentLayout = contentLayout;
    this.imgCheck = imgCheck;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.txtAll = txtAll;
  }

  @NonNull
  public static ReportActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, keeping the parent and attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument form, and both pass
    // R.layout.report_activity_list.
    return ViewDataBinding.<ReportActivityListBinding>inflateInternal(inflater, R.layout.report_activity_list, root, attachToRoot, component);
  }

  @NonNull
  public static ReportActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attach false, so the returned view is not placed in any hierarchy.
    return ViewDataBinding.<ReportActivityListBinding>inflateInternal(inflater, R.layout.report_activity_list, null, false, component);
  }

  public static ReportActivityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportActivityListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning a ReportActivityListBinding subclass for this layout
    // id.
    return (ReportActivityListBinding)bind(component, view, R.layout.report_activity_list);
  }
}
