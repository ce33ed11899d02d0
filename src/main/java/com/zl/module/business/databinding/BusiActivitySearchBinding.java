/*
 * Abstract binding for the general search layout. Its fields are a cancel TextView, an included
 * SearchInputLayoutBinding and a FrameLayout container, all set once by the protected constructor.
 * The static inflate overloads create the tree from busi_activity_search through inflateInternal.
 * The bind overloads instead wrap a view the caller has already inflated. The non-deprecated
 * overloads fill in DataBindingUtil's default component and delegate to the deprecated ones.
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
import android.widget.TextView;
import com.zl.module.common.databinding.SearchInputLayoutBinding;

import com.zl.module.business.R;

/**
 * Binding for R.layout.busi_activity_search.
 */
public abstract class BusiActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  /**
   * The included layout appears as its own binding, so the input's views are reached through
   * searchLayout instead of through fields on this class.
   */
  @NonNull
  public final SearchInputLayoutBinding searchLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * The concrete subclass passes bindings[1], bindings[2] and bindings[3] in this parameter order,
   * so reordering the parameters means changing its casts too.
   */
  protected BusiActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancel, SearchInputLayoutBinding searchLayout, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.searchLayout = searchLayout;
    this.container = container;
  }

  @NonNull
  public static BusiActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null, and it is passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Whether the new root is added to the root ViewGroup depends on attachToRoot.
    return ViewDataBinding.<BusiActivitySearchBinding>inflateInternal(inflater, R.layout.busi_activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static BusiActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root itself.
    return ViewDataBinding.<BusiActivitySearchBinding>inflateInternal(inflater, R.layout.busi_activity_search, null, false, component);
  }

  public static BusiActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusiActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view whose layout is busi_activity_search.
    return (BusiActivitySearchBinding)bind(component, view, R.layout.busi_activity_search);
  }
}
