/*
 * Exposes typed fields for the views of customer_fragment_result: an add button, a result count, a
 * refreshable list, and a status area with description text. Static inflate and bind overloads
 * create a binding or attach one to existing views. Those without a component fill in
 * DataBindingUtil's default component and call their twin, which passes this layout's id to
 * ViewDataBinding. A subclass finds the views and hands them to the protected constructor, which
 * stores each in a final field.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.customer.R;

public abstract class CustomerFragmentResultBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnAdd;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtResultCount;

  /**
   * The parameters are sorted by name; txtDesc and txtResultCount are both TextView, so a subclass
   * that passes them in the wrong order would still compile but would swap the two labels.
   */
  protected CustomerFragmentResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView btnAdd, RecyclerView rcyList,
      SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout, TextView txtDesc,
      TextView txtResultCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.rcyList = rcyList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
    this.txtResultCount = txtResultCount;
  }

  @NonNull
  public static CustomerFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomerFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters; with true, the inflated tree
    // is added to root.
    return ViewDataBinding.<CustomerFragmentResultBinding>inflateInternal(inflater, R.layout.customer_fragment_result, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomerFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the returned root detached until the caller attaches it.
    return ViewDataBinding.<CustomerFragmentResultBinding>inflateInternal(inflater, R.layout.customer_fragment_result, null, false, component);
  }

  public static CustomerFragmentResultBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerFragmentResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to an already inflated view instead of creating one; the cast assumes the view came
    // from customer_fragment_result.
    return (CustomerFragmentResultBinding)bind(component, view, R.layout.customer_fragment_result);
  }
}
