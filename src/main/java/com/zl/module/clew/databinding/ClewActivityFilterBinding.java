/*
 * Holds direct references to the views of R.layout.clew_activity_filter: a toolbar, an EditText,
 * three tag flow layouts, two LinearLayout rows each with a TextView, three start and end TextView
 * pairs and two more TextViews. The protected constructor fills these fields once, and the
 * concrete binding calls it with views it has already found in the inflated tree. The static
 * inflate and bind methods pass the layout id to ViewDataBinding, whose mapper picks that concrete
 * binding, so callers never construct one directly.
 */
package com.zl.module.clew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.clew.R;

/**
 * Binding for R.layout.clew_activity_filter.
 */
public abstract class ClewActivityFilterBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final EditText edtDays;

  @NonNull
  public final TagFlowLayout tagLayout1;

  @NonNull
  public final TagFlowLayout tagLayout2;

  @NonNull
  public final TagFlowLayout tagLayout3;

  @NonNull
  public final LinearLayout btnClewFrom;

  @NonNull
  public final TextView txtClewFrom;

  @NonNull
  public final LinearLayout btnArea;

  @NonNull
  public final TextView txtArea;

  @NonNull
  public final TextView txtStartTime1;

  @NonNull
  public final TextView txtEndTime1;

  @NonNull
  public final TextView txtStartTime2;

  @NonNull
  public final TextView txtEndTime2;

  @NonNull
  public final TextView txtStartTime3;

  @NonNull
  public final TextView txtEndTime3;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnSure;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields it tracks, and the
   * concrete binding passes 0. Each view argument is stored in the field of the same name, so the
   * caller must keep the parameter order. Most of the parameters are TextViews, so a wrong order
   * would still compile and bind views to the wrong fields.
   */
  protected ClewActivityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar topBar, EditText edtDays, TagFlowLayout tagLayout1, TagFlowLayout tagLayout2, TagFlowLayout tagLayout3, LinearLayout btnClewFrom, TextView txtClewFrom, LinearLayout btnArea, TextView txtArea, TextView txtStartTime1, TextView txtEndTime1, TextView txtStartTime2, TextView txtEndTime2, TextView txtStartTime3, TextView txtEndTime3, TextView btnReset, TextView btnSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.edtDays = edtDays;
    this.tagLayout1 = tagLayout1;
    this.tagLayout2 = tagLayout2;
    this.tagLayout3 = tagLayout3;
    this.btnClewFrom = btnClewFrom;
    this.txtClewFrom = txtClewFrom;
    this.btnArea = btnArea;
    this.txtArea = txtArea;
    this.txtStartTime1 = txtStartTime1;
    this.txtEndTime1 = txtEndTime1;
    this.txtStartTime2 = txtStartTime2;
    this.txtEndTime2 = txtEndTime2;
    this.txtStartTime3 = txtStartTime3;
    this.txtEndTime3 = txtEndTime3;
    this.btnReset = btnReset;
    this.btnSure = btnSure;
  }

  @NonNull
  public static ClewActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil. With attachToRoot true the inflated
    // tree is added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClewActivityFilterBinding>inflateInternal(inflater, R.layout.clew_activity_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ClewActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ClewActivityFilterBinding>inflateInternal(inflater, R.layout.clew_activity_filter, null, false, component);
  }

  public static ClewActivityFilterBinding bind(@NonNull View view) {
    // view must be the root of an inflated clew_activity_filter layout, because the lookup is
    // keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClewActivityFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ClewActivityFilterBinding)bind(component, view, R.layout.clew_activity_filter);
  }
}
