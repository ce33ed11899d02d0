/*
 * Abstract binding for busi_activity_product_list that exposes the CommonToolbar topBar and the
 * FrameLayout container as public final fields. The constructor stores views that the subclass has
 * already resolved. The inflate and bind overloads pass R.layout.busi_activity_product_list to
 * ViewDataBinding. When no component is given they use DataBindingUtil's default component.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.business.R;

/**
 * Binding for R.layout.busi_activity_product_list.
 */
public abstract class BusiActivityProductListBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final FrameLayout container;

  /**
   * The subclass supplies views positionally, topBar first and container second; mismatching that
   * order swaps the views or fails the casts.
   */
  protected BusiActivityProductListBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar topBar, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.container = container;
  }

  @NonNull
  public static BusiActivityProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the inflated view to root; a null root leaves
    // it unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivityProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusiActivityProductListBinding>inflateInternal(inflater, R.layout.busi_activity_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static BusiActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivityProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with no parent and no attach means no parent supplies layout params for the root
    // element.
    return ViewDataBinding.<BusiActivityProductListBinding>inflateInternal(inflater, R.layout.busi_activity_product_list, null, false, component);
  }

  public static BusiActivityProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusiActivityProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind finds the subclass through the registered mapper for this layout id;
    // the cast assumes that mapper returns this binding type.
    return (BusiActivityProductListBinding)bind(component, view, R.layout.busi_activity_product_list);
  }
}
