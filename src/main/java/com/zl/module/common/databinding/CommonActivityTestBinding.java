/*
 * Abstract data-binding holder for the common_activity_test layout. It exposes the camera and
 * rotate buttons, the SurfaceView and the toolbar as final fields. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.common_activity_test. Each passes either the caller's component or
 * DataBindingUtil.getDefaultComponent(). CommonActivityTestBindingImpl finds the child views and
 * hands them to the protected constructor.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.common.R;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public abstract class CommonActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnCamera;

  @NonNull
  public final RoundTextView btnRotate;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final CommonToolbar toolbar;

  protected CommonActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView btnCamera, RoundTextView btnRotate, SurfaceView surfaceView,
      CommonToolbar toolbar) {
    // _localFieldCount tells the base class how many observable fields it tracks;
    // CommonActivityTestBindingImpl passes 0 because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCamera = btnCamera;
    this.btnRotate = btnRotate;
    this.surfaceView = surfaceView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CommonActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload and the one-argument inflate both fill in the default component, so they
    // behave the same as the deprecated overloads given DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonActivityTestBinding>inflateInternal(inflater, R.layout.common_activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static CommonActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, LayoutInflater ignores the layout params declared
    // on the XML root, so the caller must supply params when adding the view.
    return ViewDataBinding.<CommonActivityTestBinding>inflateInternal(inflater, R.layout.common_activity_test, null, false, component);
  }

  public static CommonActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding; the cast holds only if view was inflated from
    // common_activity_test.
    return (CommonActivityTestBinding)bind(component, view, R.layout.common_activity_test);
  }
}
