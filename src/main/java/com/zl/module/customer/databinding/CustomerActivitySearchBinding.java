/*
 * Holds typed handles to the customer search layout's cancel button, its container and an included
 * search input, and offers static factories that inflate or bind that layout. The fields are final
 * and are set once by the constructor, which the implementation subclass calls with views taken
 * from its mapped array. Every factory ends in ViewDataBinding, keyed by
 * R.layout.customer_activity_search.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.common.databinding.SearchInputLayoutBinding;
import com.zl.module.customer.R;

public abstract class CustomerActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final FrameLayout container;

  /**
   * This field is the binding of an included layout, not a View. The included views are reached
   * through this binding.
   */
  @NonNull
  public final SearchInputLayoutBinding searchLayout;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The implementation
   * passes 1 so that changes in searchLayout are watched.
   */
  protected CustomerActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, FrameLayout container, SearchInputLayoutBinding searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.container = container;
    this.searchLayout = searchLayout;
  }

  @NonNull
  public static CustomerActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root. When attachToRoot is true and root is non-null, the inflated
    // view is added to that parent.
    return ViewDataBinding.<CustomerActivitySearchBinding>inflateInternal(inflater, R.layout.customer_activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the view is inflated standalone and not
    // attached anywhere.
    return ViewDataBinding.<CustomerActivitySearchBinding>inflateInternal(inflater, R.layout.customer_activity_search, null, false, component);
  }

  public static CustomerActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding for a view that was already inflated from this layout. The cast holds only
    // when the view really came from customer_activity_search.
    return (CustomerActivitySearchBinding)bind(component, view, R.layout.customer_activity_search);
  }
}
