/*
 * Abstract binding for activity_test that exposes ten Buttons and one TextView, txtLog, as public
 * final fields, so callers reach them without findViewById. The constructor receives views the
 * subclass has already resolved, in the same order as its parameters. The static inflate and bind
 * overloads hand R.layout.activity_test to ViewDataBinding. The overloads without a component use
 * DataBindingUtil.getDefaultComponent.
 */
package com.zl.erp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import android.widget.TextView;

import com.zl.erp.R;

/**
 * Binding for R.layout.activity_test.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor; ActivityTestBindingImpl fills them from
   * bindings[1] through bindings[11] in declaration order.
   */
  @NonNull
  public final Button btnTbsDebug;

  @NonNull
  public final Button btnTestCrashReport;

  @NonNull
  public final Button btnOpenPandora;

  @NonNull
  public final Button btnClosePandora;

  @NonNull
  public final Button btnTestPush;

  @NonNull
  public final Button btnPrintDraft;

  @NonNull
  public final Button btnIntent;

  @NonNull
  public final Button btnShortcut;

  @NonNull
  public final Button btnDistinct;

  @NonNull
  public final Button btnImageViewer;

  @NonNull
  public final TextView txtLog;

  /**
   * The arguments are positional and ten of them share the Button type, so reordering parameters
   * would silently swap which button each field holds. For example, btnTestCrashReport must stay
   * second to receive bindings[2].
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnTbsDebug, Button btnTestCrashReport, Button btnOpenPandora, Button btnClosePandora, Button btnTestPush, Button btnPrintDraft, Button btnIntent, Button btnShortcut, Button btnDistinct, Button btnImageViewer, TextView txtLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTbsDebug = btnTbsDebug;
    this.btnTestCrashReport = btnTestCrashReport;
    this.btnOpenPandora = btnOpenPandora;
    this.btnClosePandora = btnClosePandora;
    this.btnTestPush = btnTestPush;
    this.btnPrintDraft = btnPrintDraft;
    this.btnIntent = btnIntent;
    this.btnShortcut = btnShortcut;
    this.btnDistinct = btnDistinct;
    this.btnImageViewer = btnImageViewer;
    this.txtLog = txtLog;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so no parent supplies layout params for the root element.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view's tag is "layout/activity_test_0"; any other tag throws in
    // DataBinderMapperImpl.
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
