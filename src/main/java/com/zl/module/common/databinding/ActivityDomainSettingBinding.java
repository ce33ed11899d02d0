/*
 * Declares the abstract binding for the domain setting layout, exposing its text field and toolbar
 * as public final fields. Every static inflate and bind overload resolves to the data binding
 * library's inflateInternal or bind with R.layout.activity_domain_setting, using DataBindingUtil's
 * default component when none is given. The concrete subclass finds the two views and passes them
 * into the protected constructor.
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

public abstract class ActivityDomainSettingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText edtDoMain;
    @NonNull
    public final com.zl.module.common.widget.toolbar.CommonToolbar toolbar;
  /**
   * The subclass supplies both views; the base class keeps the local field count for its observer
   * slots.
   */
  @SuppressWarnings("unchecked")
  protected ActivityDomainSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.EditText edtDoMain
    , com.zl.module.common.widget.toolbar.CommonToolbar toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtDoMain = edtDoMain;
    this.toolbar = toolbar;
  }
  @NonNull
  public static ActivityDomainSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent, ViewGroup, boolean)
   */
  @NonNull
  @Deprecated
  public static ActivityDomainSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only if attachToRoot is true, and returns the
    // binding created for this layout id.
    return ViewDataBinding.<ActivityDomainSettingBinding>inflateInternal(inflater, R.layout.activity_domain_setting, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityDomainSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent, ViewGroup, boolean)
   */
  @NonNull
  @Deprecated
  public static ActivityDomainSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false mean no layout params come from a container and nothing is attached.
    return ViewDataBinding.<ActivityDomainSettingBinding>inflateInternal(inflater, R.layout.activity_domain_setting, null, false, component);
  }
  @NonNull
  public static ActivityDomainSettingBinding bind(@NonNull View view) {
    // Binds to a view tree that has already been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityDomainSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from activity_domain_setting, because bind chooses
    // the binding class by layout id.
    return (ActivityDomainSettingBinding)bind(component, view, R.layout.activity_domain_setting);
  }
}
