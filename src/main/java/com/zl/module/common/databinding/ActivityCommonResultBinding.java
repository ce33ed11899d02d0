/*
 * Holds the views of the activity_common_result layout, a toolbar, a result image, a title and a
 * description, and offers static ways to inflate that layout or wrap a tree already inflated from
 * it. Overloads without a component argument forward DataBindingUtil's default component to their
 * deprecated twins, which call ViewDataBinding with this layout's id. The four views reach the
 * fields only through the protected constructor, so they are fixed for the binding's life.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.common.R;

/**
 * Binding for R.layout.activity_common_result.
 */
public abstract class ActivityCommonResultBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final ImageView imgResult;

  @NonNull
  public final TextView txtContentTitle;

  @NonNull
  public final TextView txtDesc;

  /**
   * Arguments follow the order a subclass reads them from its bindings array: toolbar, image,
   * title, description.
   */
  protected ActivityCommonResultBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar toolbar, ImageView imgResult, TextView txtContentTitle, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.imgResult = imgResult;
    this.txtContentTitle = txtContentTitle;
    this.txtDesc = txtDesc;
  }

  @NonNull
  public static ActivityCommonResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a root given, attachToRoot decides whether the inflated tree is added to it.
    return ViewDataBinding.<ActivityCommonResultBinding>inflateInternal(inflater, R.layout.activity_common_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the inflated tree is returned unattached.
    return ViewDataBinding.<ActivityCommonResultBinding>inflateInternal(inflater, R.layout.activity_common_result, null, false, component);
  }

  public static ActivityCommonResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree instead of inflating a new one.
    return (ActivityCommonResultBinding)bind(component, view, R.layout.activity_common_result);
  }
}
