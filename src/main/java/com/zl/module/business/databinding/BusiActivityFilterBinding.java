/*
 * Gives typed access to the views of the busi_activity_filter layout. These are a top toolbar, two
 * TagFlowLayout tag groups, four button layouts btnType, btnStage, btnFrom and btnReason with
 * matching text views, two start and end time text pairs numbered 1 and 3, and btnReset and
 * btnSure text views. Each static factory ends in a ViewDataBinding helper keyed by
 * R.layout.busi_activity_filter. The concrete subclass locates and casts the views once, and the
 * protected constructor stores each in a public final field, so callers reach them with no further
 * lookups.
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

import com.zhy.view.flowlayout.TagFlowLayout;
import com.zl.module.business.R;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public abstract class BusiActivityFilterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnFrom;

  @NonNull
  public final LinearLayout btnReason;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final LinearLayout btnStage;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final LinearLayout btnType;

  @NonNull
  public final TagFlowLayout tagLayout1;

  @NonNull
  public final TagFlowLayout tagLayout2;

  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final TextView txtEndTime1;

  @NonNull
  public final TextView txtEndTime3;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtReason;

  @NonNull
  public final TextView txtStage;

  @NonNull
  public final TextView txtStartTime1;

  @NonNull
  public final TextView txtStartTime3;

  @NonNull
  public final TextView txtType;

  /**
   * Parameters follow alphabetical field order, so btnReset sits between btnReason and btnStage
   * and the end-time views come before txtFrom; with many TextView parameters in a row, a swapped
   * pair still compiles but binds the wrong view, and BusiActivityFilterBindingImpl passes 0 local
   * fields.
   */
  protected BusiActivityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnFrom, LinearLayout btnReason, TextView btnReset, LinearLayout btnStage,
      TextView btnSure, LinearLayout btnType, TagFlowLayout tagLayout1, TagFlowLayout tagLayout2,
      CommonToolbar topBar, TextView txtEndTime1, TextView txtEndTime3, TextView txtFrom,
      TextView txtReason, TextView txtStage, TextView txtStartTime1, TextView txtStartTime3,
      TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFrom = btnFrom;
    this.btnReason = btnReason;
    this.btnReset = btnReset;
    this.btnStage = btnStage;
    this.btnSure = btnSure;
    this.btnType = btnType;
    this.tagLayout1 = tagLayout1;
    this.tagLayout2 = tagLayout2;
    this.topBar = topBar;
    this.txtEndTime1 = txtEndTime1;
    this.txtEndTime3 = txtEndTime3;
    this.txtFrom = txtFrom;
    this.txtReason = txtReason;
    this.txtStage = txtStage;
    this.txtStartTime1 = txtStartTime1;
    this.txtStartTime3 = txtStartTime3;
    this.txtType = txtType;
  }

  /**
   * Inflates under an optional parent with the default component; when attachToRoot is false the
   * parent only lends layout params and the caller attaches the root.
   */
  @NonNull
  public static BusiActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.busi_activity_filter and returns its binding; the
    // component is passed through for binding adapters that need it.
    return ViewDataBinding.<BusiActivityFilterBinding>inflateInternal(inflater, R.layout.busi_activity_filter, root, attachToRoot, component);
  }

  @NonNull
  public static BusiActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the root to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BusiActivityFilterBinding>inflateInternal(inflater, R.layout.busi_activity_filter, null, false, component);
  }

  @NonNull
  public static BusiActivityFilterBinding bind(@NonNull View view) {
    // Binds an already inflated busi_activity_filter view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivityFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id makes the lookup build the binding for busi_activity_filter, which is
    // what lets this cast hold.
    return (BusiActivityFilterBinding)bind(component, view, R.layout.busi_activity_filter);
  }
}
