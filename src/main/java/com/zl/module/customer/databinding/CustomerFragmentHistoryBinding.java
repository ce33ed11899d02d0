/*
 * Declares the binding type for the customer_fragment_history layout: a title row with a delete
 * button, the history list, and a suggestion title over a second list. Callers get an instance
 * from an inflate overload, which inflates R.layout.customer_fragment_history through
 * ViewDataBinding.inflateInternal. They can also use bind, which wraps a view already inflated
 * from that layout. The overloads that take no component supply DataBindingUtil's default
 * component.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.module.customer.R;

/**
 * Binding for R.layout.customer_fragment_history.
 */
public abstract class CustomerFragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout historyTitleLayout;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final TextView txtSuggestTitle;

  @NonNull
  public final RecyclerView rcySuggestList;

  /**
   * The views arrive from the implementation in slot order. rcyList and rcySuggestList are both
   * RecyclerViews, so swapping those two arguments would still compile.
   */
  protected CustomerFragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout historyTitleLayout, ImageView btnDelete, RecyclerView rcyList, TextView txtSuggestTitle, RecyclerView rcySuggestList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyTitleLayout = historyTitleLayout;
    this.btnDelete = btnDelete;
    this.rcyList = rcyList;
    this.txtSuggestTitle = txtSuggestTitle;
    this.rcySuggestList = rcySuggestList;
  }

  @NonNull
  public static CustomerFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent lets the inflater use its layout params; attachToRoot decides whether the
    // root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomerFragmentHistoryBinding>inflateInternal(inflater, R.layout.customer_fragment_history, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is never attached here.
    return ViewDataBinding.<CustomerFragmentHistoryBinding>inflateInternal(inflater, R.layout.customer_fragment_history, null, false, component);
  }

  public static CustomerFragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerFragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from customer_fragment_history; the returned binding is cast to this
    // type.
    return (CustomerFragmentHistoryBinding)bind(component, view, R.layout.customer_fragment_history);
  }
}
