/*
 * Declares the binding type for R.layout.customer_layout_orderby, exposing four views: two
 * LinearLayouts (btnOrderBy, btnFilter), a TextView and an ImageView. Instances come from inflate,
 * which goes through ViewDataBinding.inflateInternal with that layout id, or from bind on a view
 * already built from that layout. Every overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the deprecated one that takes it.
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

import com.zl.module.customer.R;

/**
 * Binding for R.layout.customer_layout_orderby.
 */
public abstract class CustomerLayoutOrderbyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnOrderBy;

  @NonNull
  public final TextView txtOrderBy;

  @NonNull
  public final ImageView imgOrderDrop;

  @NonNull
  public final LinearLayout btnFilter;

  /**
   * The implementation supplies these views in the order of slots 1 to 4 of its id table, and the
   * fields keep them for the binding's lifetime.
   */
  protected CustomerLayoutOrderbyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnOrderBy, TextView txtOrderBy, ImageView imgOrderDrop, LinearLayout btnFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOrderBy = btnOrderBy;
    this.txtOrderBy = txtOrderBy;
    this.imgOrderDrop = imgOrderDrop;
    this.btnFilter = btnFilter;
  }

  @NonNull
  public static CustomerLayoutOrderbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerLayoutOrderbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<CustomerLayoutOrderbyBinding>inflateInternal(inflater, R.layout.customer_layout_orderby, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerLayoutOrderbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerLayoutOrderbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<CustomerLayoutOrderbyBinding>inflateInternal(inflater, R.layout.customer_layout_orderby, null, false, component);
  }

  public static CustomerLayoutOrderbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerLayoutOrderbyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the base bind returns for this layout id.
    return (CustomerLayoutOrderbyBinding)bind(component, view, R.layout.customer_layout_orderby);
  }
}
