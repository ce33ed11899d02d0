/*
 * Declares the abstract binding for the H5 layout, exposing its app bar, back button, coordinator
 * root, toolbar, title text and web view container as public final fields. Each static inflate and
 * bind overload resolves to the data binding library's inflateInternal or bind with
 * R.layout.activity_h5, falling back to DataBindingUtil's default component. The concrete subclass
 * passes the located views in through the protected constructor, including the root
 * CoordinatorLayout, which here is exposed as a public field.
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

public abstract class ActivityH5Binding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbarLayout;
    @NonNull
    public final android.widget.ImageView btnBack;
    /**
     * This field holds the layout's root view, which the subclass takes from slot 0 of its
     * bindings array.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView txtTitle;
    @NonNull
    public final android.widget.FrameLayout webviewContainer;
  /**
   * Views arrive in the subclass's order and are stored unchanged; _localFieldCount sizes the base
   * class's observer slots.
   */
  @SuppressWarnings("unchecked")
  protected ActivityH5Binding(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.material.appbar.AppBarLayout appbarLayout
    , android.widget.ImageView btnBack
    , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
    , androidx.appcompat.widget.Toolbar toolbar
    , android.widget.TextView txtTitle
    , android.widget.FrameLayout webviewContainer
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
    this.webviewContainer = webviewContainer;
  }
  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent, ViewGroup, boolean)
   */
  @NonNull
  @Deprecated
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_h5 under root, attaching only when attachToRoot is true, and returns the
    // binding for that layout id.
    return ViewDataBinding.<ActivityH5Binding>inflateInternal(inflater, R.layout.activity_h5, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; attaching the root view is left to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent, ViewGroup, boolean)
   */
  @NonNull
  @Deprecated
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null and false mean no container supplies layout params and nothing is attached.
    return ViewDataBinding.<ActivityH5Binding>inflateInternal(inflater, R.layout.activity_h5, null, false, component);
  }
  @NonNull
  public static ActivityH5Binding bind(@NonNull View view) {
    // Binds to views already inflated from activity_h5, such as an activity's content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityH5Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from activity_h5, because bind picks the binding
    // class by layout id.
    return (ActivityH5Binding)bind(component, view, R.layout.activity_h5);
  }
}
