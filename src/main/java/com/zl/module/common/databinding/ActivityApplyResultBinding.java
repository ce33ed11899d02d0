/*
 * Holds the view references of the activity_apply_result layout and offers static ways to get
 * them, either by inflating the layout or by wrapping a view tree already inflated from it. Each
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to its deprecated twin, which does the real work through ViewDataBinding with this layout's id.
 * A subclass fills in the toolbar through the protected constructor.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.common.R;

/**
 * Binding for R.layout.activity_apply_result.
 */
public abstract class ActivityApplyResultBinding extends ViewDataBinding {
  /**
   * Final reference to the layout's toolbar, set once when the binding is built.
   */
  @NonNull
  public final CommonToolbar toolbar;

  protected ActivityApplyResultBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityApplyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a root given, attachToRoot decides whether the inflated tree is added to it.
    return ViewDataBinding.<ActivityApplyResultBinding>inflateInternal(inflater, R.layout.activity_apply_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the tree comes back unattached.
    return ViewDataBinding.<ActivityApplyResultBinding>inflateInternal(inflater, R.layout.activity_apply_result, null, false, component);
  }

  public static ActivityApplyResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityApplyResultBinding)bind(component, view, R.layout.activity_apply_result);
  }
}
