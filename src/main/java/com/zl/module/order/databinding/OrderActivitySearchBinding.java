/*
 * Exposes the cancel button, the container frame and the included search input of
 * order_activity_search, and provides static inflate and bind entry points for that layout. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads that hand the layout id to ViewDataBinding. searchLayout is a nested
 * binding for the included search_input_layout rather than a view, so callers reach its views
 * through it.
 */
package com.zl.module.order.databinding;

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
import com.zl.module.order.R;

/**
 * Abstract binding for order_activity_search. The generated Impl supplies the view fields
 * through the constructor.
 */
public abstract class OrderActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SearchInputLayoutBinding searchLayout;

  /**
   * Subclasses pass _localFieldCount so the base class can track their observable fields; for this
   * layout, the included searchLayout is the one such field.
   */
  protected OrderActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, FrameLayout container, SearchInputLayoutBinding searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.container = container;
    this.searchLayout = searchLayout;
  }

  /**
   * root only supplies layout params unless attachToRoot is true, in which case the inflated root
   * is also added to it.
   */
  @NonNull
  public static OrderActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderActivitySearchBinding>inflateInternal(inflater, R.layout.order_activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static OrderActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root stands alone and the caller
    // must add it to a parent.
    return ViewDataBinding.<OrderActivitySearchBinding>inflateInternal(inflater, R.layout.order_activity_search, null, false, component);
  }

  public static OrderActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // This cast fails if the view was not inflated from order_activity_search.
    return (OrderActivitySearchBinding)bind(component, view, R.layout.order_activity_search);
  }
}
