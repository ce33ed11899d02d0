/*
 * Holds typed references to the views of the customer_fragment_list layout. These are an add
 * button, a subordinate chooser with its label, a result count, a refreshable list, a status area
 * with description text, and an included order-by section that is exposed as its own binding.
 * Callers get an instance from a static inflate or bind method. Each overload without a component
 * fills in DataBindingUtil's default component and calls its component-taking twin, which passes
 * this layout's id to ViewDataBinding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.customer.R;

public abstract class CustomerFragmentListBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnAdd;

  @NonNull
  public final FrameLayout btnChooseSubordinate;

  /**
   * A binding for the included order-by layout rather than a plain view, so its views are reached
   * through this object.
   */
  @NonNull
  public final CustomerLayoutOrderbyBinding orderByLayout;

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

  @NonNull
  public final TextView txtSubordinate;

  /**
   * Stores each view once in a final field; _localFieldCount tells the base class how many
   * observed slots to keep, and the subclass passes 1 for the included binding.
   */
  protected CustomerFragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView btnAdd, FrameLayout btnChooseSubordinate, CustomerLayoutOrderbyBinding orderByLayout,
      RecyclerView rcyList, SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout,
      TextView txtDesc, TextView txtResultCount, TextView txtSubordinate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnChooseSubordinate = btnChooseSubordinate;
    this.orderByLayout = orderByLayout;
    this.rcyList = rcyList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
    this.txtResultCount = txtResultCount;
    this.txtSubordinate = txtSubordinate;
  }

  @NonNull
  public static CustomerFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomerFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is also added to root.
    return ViewDataBinding.<CustomerFragmentListBinding>inflateInternal(inflater, R.layout.customer_fragment_list, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomerFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the returned root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<CustomerFragmentListBinding>inflateInternal(inflater, R.layout.customer_fragment_list, null, false, component);
  }

  public static CustomerFragmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerFragmentListBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already inflated view instead of creating one; the cast assumes the view came
    // from customer_fragment_list.
    return (CustomerFragmentListBinding)bind(component, view, R.layout.customer_fragment_list);
  }
}
