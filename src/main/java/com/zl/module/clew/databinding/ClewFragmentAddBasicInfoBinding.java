/*
 * Gives typed access to the views of the clew_fragment_add_basic_info layout: a LinearLayout
 * container and a TextView next button. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. The shorter overloads pass
 * DataBindingUtil's default component. bind wraps a view that was already inflated from the same
 * layout. The concrete subclass fills both fields from the views it finds in the inflated tree.
 */
package com.zl.module.clew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.module.clew.R;

/**
 * Binding for R.layout.clew_fragment_add_basic_info.
 */
public abstract class ClewFragmentAddBasicInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView btnNext;

  /**
   * Both view references are final and set once here; _localFieldCount goes to ViewDataBinding as
   * the number of observed local fields.
   */
  protected ClewFragmentAddBasicInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, TextView btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.btnNext = btnNext;
  }

  @NonNull
  public static ClewFragmentAddBasicInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewFragmentAddBasicInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is non-null, root only supplies layout parameters, so
    // the returned binding's root view is not yet a child of root.
    return ViewDataBinding.<ClewFragmentAddBasicInfoBinding>inflateInternal(inflater, R.layout.clew_fragment_add_basic_info, root, attachToRoot, component);
  }

  @NonNull
  public static ClewFragmentAddBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewFragmentAddBasicInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the inflated root gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<ClewFragmentAddBasicInfoBinding>inflateInternal(inflater, R.layout.clew_fragment_add_basic_info, null, false, component);
  }

  public static ClewFragmentAddBasicInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClewFragmentAddBasicInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of a
    // clew_fragment_add_basic_info layout.
    return (ClewFragmentAddBasicInfoBinding)bind(component, view, R.layout.clew_fragment_add_basic_info);
  }
}
