/*
 * Gives typed access to the three views of the clew_fragment_history layout: a title LinearLayout,
 * a delete ImageView and a RecyclerView. Each inflate variant either takes a binding component or
 * uses DataBindingUtil's default. Each one then calls inflateInternal with this layout id. bind
 * wraps a view already inflated from that layout. The subclass picks the three views out of the
 * tree and passes them to the constructor in declaration order.
 */
package com.zl.module.clew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.module.clew.R;

/**
 * Binding for R.layout.clew_fragment_history.
 */
public abstract class ClewFragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout historyTitleLayout;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * The order of the view parameters here must match the order in which the subclass passes
   * bindings[1] to bindings[3].
   */
  protected ClewFragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout historyTitleLayout, ImageView btnDelete, RecyclerView rcyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyTitleLayout = historyTitleLayout;
    this.btnDelete = btnDelete;
    this.rcyList = rcyList;
  }

  @NonNull
  public static ClewFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Without attaching, root only lends layout parameters; with attachToRoot true, the inflated
    // tree becomes a child of root.
    return ViewDataBinding.<ClewFragmentHistoryBinding>inflateInternal(inflater, R.layout.clew_fragment_history, root, attachToRoot, component);
  }

  @NonNull
  public static ClewFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached and without parent layout parameters.
    return ViewDataBinding.<ClewFragmentHistoryBinding>inflateInternal(inflater, R.layout.clew_fragment_history, null, false, component);
  }

  public static ClewFragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClewFragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a clew_fragment_history layout for the cast to hold.
    return (ClewFragmentHistoryBinding)bind(component, view, R.layout.clew_fragment_history);
  }
}
