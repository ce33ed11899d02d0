/*
 * Exposes the four id-bearing views of the activity_selector layout, a toolbar, a subtitle, a list
 * and an empty-state text, and provides static factories that inflate the layout or bind an
 * existing view. Each factory ends in inflateInternal or bind with R.layout.activity_selector, and
 * ActivitySelectorBindingImpl fills the fields through the protected constructor.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.module.common.R;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public abstract class ActivitySelectorBinding extends ViewDataBinding {
  /**
   * Public final fields, set once during construction.
   */
  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtSubtitle;

  /**
   * Views come in name order; txtEmpty and txtSubtitle are both TextView, so swapping them would
   * compile but point each field at the other view.
   */
  protected ActivitySelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcyList, CommonToolbar toolbar, TextView txtEmpty, TextView txtSubtitle) {
    // Base setup happens before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyList = rcyList;
    this.toolbar = toolbar;
    this.txtEmpty = txtEmpty;
    this.txtSubtitle = txtSubtitle;
  }

  /**
   * A non-null root with attachToRoot false supplies only layout parameters; with true the new
   * view is added to root.
   */
  @NonNull
  public static ActivitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_selector and returns the binding typed by the explicit type
    // argument.
    return ViewDataBinding.<ActivitySelectorBinding>inflateInternal(inflater, R.layout.activity_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectorBinding>inflateInternal(inflater, R.layout.activity_selector, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from activity_selector.
   */
  public static ActivitySelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from R.layout.activity_selector, the layout id passed to
    // the base bind.
    return (ActivitySelectorBinding)bind(component, view, R.layout.activity_selector);
  }
}
