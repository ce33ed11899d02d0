/*
 * Exposes the btnDelete image, the historyTitleLayout frame and the rcyList list of the
 * cloud_fragment_search_history layout as typed final fields. Each inflate and bind overload
 * resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id. The
 * overloads without a component pass DataBindingUtil's default to the deprecated ones that take
 * the component as an Object. CloudFragmentSearchHistoryBindingImpl supplies the views through the
 * protected constructor.
 */
package com.zl.module.cloud.databinding;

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

import com.zl.module.cloud.R;

public abstract class CloudFragmentSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final FrameLayout historyTitleLayout;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * The three views are set here once and stay fixed for the life of the binding; the parameter
   * order must match what the subclass passes.
   */
  protected CloudFragmentSearchHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnDelete, FrameLayout historyTitleLayout,
      RecyclerView rcyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.historyTitleLayout = historyTitleLayout;
    this.rcyList = rcyList;
  }

  @NonNull
  public static CloudFragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CloudFragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters; when it is true the layout is
    // added as a child of root.
    return ViewDataBinding.<CloudFragmentSearchHistoryBinding>inflateInternal(inflater, R.layout.cloud_fragment_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static CloudFragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CloudFragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CloudFragmentSearchHistoryBinding>inflateInternal(inflater, R.layout.cloud_fragment_search_history, null, false, component);
  }

  public static CloudFragmentSearchHistoryBinding bind(@NonNull View view) {
    // Binds a view already inflated from cloud_fragment_search_history rather than creating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CloudFragmentSearchHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base ViewDataBinding returned for this layout id to this type.
    return (CloudFragmentSearchHistoryBinding)bind(component, view, R.layout.cloud_fragment_search_history);
  }
}
