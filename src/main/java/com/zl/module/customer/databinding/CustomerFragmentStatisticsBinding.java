/*
 * Abstract data binding for the customer statistics fragment layout. It exposes a combined chart,
 * two chart labels, a segment tab layout, an intro text and a touched-value round text as non-null
 * public fields. inflate creates the hierarchy from R.layout.customer_fragment_statistics, and
 * bind wraps an existing view of that layout. The overloads without a component argument delegate
 * with DataBindingUtil's default component to the deprecated overloads that do the work.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.charts.CombinedChart;
import com.zl.module.common.widget.ChartLabelView;
import com.zl.module.customer.R;

public abstract class CustomerFragmentStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final CombinedChart chart;

  @NonNull
  public final ChartLabelView label1;

  @NonNull
  public final ChartLabelView label2;

  @NonNull
  public final SegmentTabLayout segmentTabLayout;

  @NonNull
  public final TextView txtIntro;

  @NonNull
  public final RoundTextView txtTouchedValue;

  protected CustomerFragmentStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CombinedChart chart, ChartLabelView label1, ChartLabelView label2,
      SegmentTabLayout segmentTabLayout, TextView txtIntro, RoundTextView txtTouchedValue) {
    // The concrete subclass supplies the local field count; the fields below are final and are
    // filled only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.label1 = label1;
    this.label2 = label2;
    this.segmentTabLayout = segmentTabLayout;
    this.txtIntro = txtIntro;
    this.txtTouchedValue = txtTouchedValue;
  }

  @NonNull
  public static CustomerFragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component can be null, and the data binding base class accepts a null component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerFragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the statistics layout into root when attachToRoot is true; otherwise root only
    // provides layout parameters.
    return ViewDataBinding.<CustomerFragmentStatisticsBinding>inflateInternal(inflater, R.layout.customer_fragment_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerFragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerFragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root gets no container layout parameters and stays detached.
    return ViewDataBinding.<CustomerFragmentStatisticsBinding>inflateInternal(inflater, R.layout.customer_fragment_statistics, null, false, component);
  }

  public static CustomerFragmentStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerFragmentStatisticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class picks the binding type from the layout id. Passing a view from any other
    // layout makes this cast fail.
    return (CustomerFragmentStatisticsBinding)bind(component, view, R.layout.customer_fragment_statistics);
  }
}
