/*
 * Holds typed references to the delete button, the title container and the list in
 * busi_fragment_history, and exposes static inflate and bind factories for that layout. Each
 * factory delegates to ViewDataBinding, which constructs the concrete subclass; that subclass
 * fills the three final fields once. Overloads lacking a component argument substitute
 * DataBindingUtil's default component.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.module.business.R;

public abstract class BusiFragmentHistoryBinding extends ViewDataBinding {
  /**
   * btnDelete is an ImageView, and this binding attaches no click handling to it; any listener
   * must be set by the caller.
   */
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final FrameLayout historyTitleLayout;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * Fields are assigned in parameter order, so the subclass must pass btnDelete,
   * historyTitleLayout and rcyList in exactly this order.
   */
  protected BusiFragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDelete, FrameLayout historyTitleLayout, RecyclerView rcyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.historyTitleLayout = historyTitleLayout;
    this.rcyList = rcyList;
  }

  /**
   * Passing a parent with attachToRoot false lets the root pick up that parent's layout parameters
   * without being added to it.
   */
  @NonNull
  public static BusiFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusiFragmentHistoryBinding>inflateInternal(inflater, R.layout.busi_fragment_history, root, attachToRoot, component);
  }

  /**
   * Equivalent to the two-argument deprecated form with the default component, which inflates with
   * a null parent.
   */
  @NonNull
  public static BusiFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BusiFragmentHistoryBinding>inflateInternal(inflater, R.layout.busi_fragment_history, null, false, component);
  }

  public static BusiFragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so view must be the root inflated from busi_fragment_history.
   */
  @Deprecated
  public static BusiFragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (BusiFragmentHistoryBinding)bind(component, view, R.layout.busi_fragment_history);
  }
}
