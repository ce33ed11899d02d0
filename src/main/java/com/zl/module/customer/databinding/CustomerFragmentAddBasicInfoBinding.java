/*
 * Holds typed handles to the next button and the content container of the add-customer basic-info
 * fragment layout, and offers static factories that inflate or bind
 * R.layout.customer_fragment_add_basic_info. The fields are final and are set once by the
 * constructor from views supplied by the implementation subclass.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.customer.R;

public abstract class CustomerFragmentAddBasicInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Assigns the two views passed by the subclass. The base class receives the count of observed
   * fields.
   */
  protected CustomerFragmentAddBasicInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnNext, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static CustomerFragmentAddBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerFragmentAddBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout. With attachToRoot true and a non-null root, the view is added to that
    // parent.
    return ViewDataBinding.<CustomerFragmentAddBasicInfoBinding>inflateInternal(inflater, R.layout.customer_fragment_add_basic_info, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerFragmentAddBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed here, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerFragmentAddBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the view is returned standalone.
    return ViewDataBinding.<CustomerFragmentAddBasicInfoBinding>inflateInternal(inflater, R.layout.customer_fragment_add_basic_info, null, false, component);
  }

  public static CustomerFragmentAddBasicInfoBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerFragmentAddBasicInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from customer_fragment_add_basic_info.
    return (CustomerFragmentAddBasicInfoBinding)bind(component, view, R.layout.customer_fragment_add_basic_info);
  }
}
