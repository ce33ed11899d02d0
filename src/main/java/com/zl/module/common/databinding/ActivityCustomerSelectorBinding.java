/*
 * Declares the abstract binding for the customer selector layout, exposing its eight views, which
 * include the search box, its icons, the list, the refresh container, the status area and the
 * toolbar, as public final fields. Every static inflate and bind overload ends in the data binding
 * library's inflateInternal or bind, always with R.layout.activity_customer_selector and with the
 * default component when none is passed. The concrete Impl subclass finds the views and hands them
 * to the protected constructor, so callers obtain instances only through these factories.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.common.R;

public abstract class ActivityCustomerSelectorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView clearIcon;
    @NonNull
    public final android.widget.EditText edtSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcyList;
    @NonNull
    public final android.widget.ImageView searchIcon;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final android.widget.LinearLayout statusLayout;
    @NonNull
    public final com.zl.module.common.widget.toolbar.CommonToolbar topBar;
    @NonNull
    public final android.widget.TextView txtDesc;
  /**
   * Stores the views in the order the subclass passes them; _localFieldCount tells the base class
   * how many observable slots to allocate.
   */
  @SuppressWarnings("unchecked")
  protected ActivityCustomerSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView clearIcon
    , android.widget.EditText edtSearch
    , androidx.recyclerview.widget.RecyclerView rcyList
    , android.widget.ImageView searchIcon
    , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout
    , android.widget.LinearLayout statusLayout
    , com.zl.module.common.widget.toolbar.CommonToolbar topBar
    , android.widget.TextView txtDesc
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIcon = clearIcon;
    this.edtSearch = edtSearch;
    this.rcyList = rcyList;
    this.searchIcon = searchIcon;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.topBar = topBar;
    this.txtDesc = txtDesc;
  }
  @NonNull
  public static ActivityCustomerSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so any component registered app-wide applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent, ViewGroup, boolean)
   */
  @NonNull
  @Deprecated
  public static ActivityCustomerSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding the library creates for that layout id.
    return ViewDataBinding.<ActivityCustomerSelectorBinding>inflateInternal(inflater, R.layout.activity_customer_selector, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityCustomerSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is neither attached nor given layout params from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent, ViewGroup, boolean)
   */
  @NonNull
  @Deprecated
  public static ActivityCustomerSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false means the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<ActivityCustomerSelectorBinding>inflateInternal(inflater, R.layout.activity_customer_selector, null, false, component);
  }
  @NonNull
  public static ActivityCustomerSelectorBinding bind(@NonNull View view) {
    // Used for a view tree already inflated from this layout, for example one set as an activity's
    // content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityCustomerSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_customer_selector, since bind
    // resolves the binding class from the layout id.
    return (ActivityCustomerSelectorBinding)bind(component, view, R.layout.activity_customer_selector);
  }
}
