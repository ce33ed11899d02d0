/*
 * Holds nine views of a ranking screen as public final fields: a segment tab bar, two filter
 * buttons, three column headers, a RecyclerView, an empty-state text and a toolbar. Instances come
 * from the static inflate and bind factories. These resolve R.layout.order_activity_point_rank
 * through the data binding runtime, which constructs the concrete subclass. The overloads without
 * a component parameter forward DataBindingUtil's default component to the deprecated ones.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SegmentTabLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.order.R;

public abstract class OrderActivityPointRankBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnDate;

  @NonNull
  public final RoundTextView btnType;

  @NonNull
  public final RecyclerView rcyRank;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtColumn1;

  @NonNull
  public final TextView txtColumn2;

  @NonNull
  public final TextView txtColumn3;

  @NonNull
  public final TextView txtEmptyDesc;

  /**
   * Parameters are in alphabetical field order. The implementation must pass its slots in this
   * sequence. Three adjacent TextView parameters mean a swap compiles but mislabels the columns.
   */
  protected OrderActivityPointRankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView btnDate, RoundTextView btnType, RecyclerView rcyRank,
      SegmentTabLayout tabLayout, CommonToolbar toolbar, TextView txtColumn1, TextView txtColumn2,
      TextView txtColumn3, TextView txtEmptyDesc) {
    // The local field count sizes observable tracking in the base class. The implementation passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDate = btnDate;
    this.btnType = btnType;
    this.rcyRank = rcyRank;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.txtColumn1 = txtColumn1;
    this.txtColumn2 = txtColumn2;
    this.txtColumn3 = txtColumn3;
    this.txtEmptyDesc = txtEmptyDesc;
  }

  @NonNull
  public static OrderActivityPointRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityPointRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only contributes layout params. If it is true, the inflated
    // view is added to it.
    return ViewDataBinding.<OrderActivityPointRankBinding>inflateInternal(inflater, R.layout.order_activity_point_rank, root, attachToRoot, component);
  }

  @NonNull
  public static OrderActivityPointRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityPointRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the view is returned detached and without parent-based layout params.
    return ViewDataBinding.<OrderActivityPointRankBinding>inflateInternal(inflater, R.layout.order_activity_point_rank, null, false, component);
  }

  public static OrderActivityPointRankBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderActivityPointRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is selected by layout id, so the view must come from this layout for the
    // cast to succeed.
    return (OrderActivityPointRankBinding)bind(component, view, R.layout.order_activity_point_rank);
  }
}
