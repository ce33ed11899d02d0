/*
 * Gives typed access to the views of busi_activity_product_filter. These are a top toolbar, three
 * button layouts btnCreator, btnGroup and btnProductFrom with matching text views, two start and
 * end time text pairs, and btnReset and btnSure text views. Static inflate and bind factories all
 * end in ViewDataBinding helpers keyed by R.layout.busi_activity_product_filter. A concrete
 * subclass locates and casts the views once, and the protected constructor stores each in a public
 * final field, so callers reach them without further lookups.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.business.R;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public abstract class BusiActivityProductFilterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnCreator;

  @NonNull
  public final LinearLayout btnGroup;

  @NonNull
  public final LinearLayout btnProductFrom;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final TextView txtCreator;

  @NonNull
  public final TextView txtEndTime1;

  @NonNull
  public final TextView txtEndTime2;

  @NonNull
  public final TextView txtGroup;

  @NonNull
  public final TextView txtProductFrom;

  @NonNull
  public final TextView txtStartTime1;

  @NonNull
  public final TextView txtStartTime2;

  /**
   * Parameters follow alphabetical field order, so btnReset and btnSure sit between the button
   * layouts and topBar; since most are TextViews, swapping two still compiles but binds the wrong
   * view, and _localFieldCount is the number of observable fields the superclass tracks.
   */
  protected BusiActivityProductFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnCreator, LinearLayout btnGroup,
      LinearLayout btnProductFrom, TextView btnReset, TextView btnSure, CommonToolbar topBar,
      TextView txtCreator, TextView txtEndTime1, TextView txtEndTime2, TextView txtGroup,
      TextView txtProductFrom, TextView txtStartTime1, TextView txtStartTime2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreator = btnCreator;
    this.btnGroup = btnGroup;
    this.btnProductFrom = btnProductFrom;
    this.btnReset = btnReset;
    this.btnSure = btnSure;
    this.topBar = topBar;
    this.txtCreator = txtCreator;
    this.txtEndTime1 = txtEndTime1;
    this.txtEndTime2 = txtEndTime2;
    this.txtGroup = txtGroup;
    this.txtProductFrom = txtProductFrom;
    this.txtStartTime1 = txtStartTime1;
    this.txtStartTime2 = txtStartTime2;
  }

  /**
   * Inflates under an optional parent with the default component from DataBindingUtil; when
   * attachToRoot is false the parent only lends layout params and the caller attaches the root.
   */
  @NonNull
  public static BusiActivityProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivityProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.busi_activity_product_filter and returns its binding,
    // passing the component through for binding adapters that need it.
    return ViewDataBinding.<BusiActivityProductFilterBinding>inflateInternal(inflater, R.layout.busi_activity_product_filter, root, attachToRoot, component);
  }

  @NonNull
  public static BusiActivityProductFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivityProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BusiActivityProductFilterBinding>inflateInternal(inflater, R.layout.busi_activity_product_filter, null, false, component);
  }

  @NonNull
  public static BusiActivityProductFilterBinding bind(@NonNull View view) {
    // Binds a view already inflated from busi_activity_product_filter, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivityProductFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id makes the lookup produce this layout's binding, which is what lets the cast
    // hold.
    return (BusiActivityProductFilterBinding)bind(component, view, R.layout.busi_activity_product_filter);
  }
}
