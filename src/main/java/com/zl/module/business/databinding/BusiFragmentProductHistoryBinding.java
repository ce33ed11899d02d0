/*
 * Abstract binding for the product history layout. It exposes a title row LinearLayout, a delete
 * ImageView and a RecyclerView list, all as final fields set once by the protected constructor.
 * The inflate overloads build the tree from busi_fragment_product_history through inflateInternal.
 * The bind overloads wrap an already inflated view. The overloads that take no component use
 * DataBindingUtil's default component and forward to the deprecated forms.
 */
package com.zl.module.business.databinding;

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

import com.zl.module.business.R;

/**
 * Binding for R.layout.busi_fragment_product_history.
 */
public abstract class BusiFragmentProductHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout historyTitleLayout;

  /**
   * Declared here as an ImageView, so code must not treat it as a text control.
   */
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * The subclass passes these three views from bindings[1], bindings[2] and bindings[3], in
   * parameter order.
   */
  protected BusiFragmentProductHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout historyTitleLayout, ImageView btnDelete, RecyclerView rcyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyTitleLayout = historyTitleLayout;
    this.btnDelete = btnDelete;
    this.rcyList = rcyList;
  }

  @NonNull
  public static BusiFragmentProductHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null, and it is forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentProductHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to the given parent.
    return ViewDataBinding.<BusiFragmentProductHistoryBinding>inflateInternal(inflater, R.layout.busi_fragment_product_history, root, attachToRoot, component);
  }

  @NonNull
  public static BusiFragmentProductHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentProductHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<BusiFragmentProductHistoryBinding>inflateInternal(inflater, R.layout.busi_fragment_product_history, null, false, component);
  }

  public static BusiFragmentProductHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusiFragmentProductHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from busi_fragment_product_history.
    return (BusiFragmentProductHistoryBinding)bind(component, view, R.layout.busi_fragment_product_history);
  }
}
