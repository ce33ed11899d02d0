/*
 * Abstract binding for report_activity_add, exposing a CommonToolbar and the FrameLayout
 * webviewContainer as final fields that the subclass constructor fills. Every inflate and bind
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.report_activity_add. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.zl.module.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.todo.R;

public abstract class ReportActivityAddBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ReportActivityAddBindingImpl passes 0.
   */
  protected ReportActivityAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonToolbar toolbar, FrameLayout webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public static ReportActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, keeping the parent and attach
    // flag as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the static type. The instance returned is whatever the
    // registered mapper builds for this layout id.
    return ViewDataBinding.<ReportActivityAddBinding>inflateInternal(inflater, R.layout.report_activity_add, root, attachToRoot, component);
  }

  @NonNull
  public static ReportActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the new view comes back detached.
    return ViewDataBinding.<ReportActivityAddBinding>inflateInternal(inflater, R.layout.report_activity_add, null, false, component);
  }

  public static ReportActivityAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportActivityAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReportActivityAddBinding)bind(component, view, R.layout.report_activity_add);
  }
}
