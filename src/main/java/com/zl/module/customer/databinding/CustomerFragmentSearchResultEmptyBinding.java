/*
 * Abstract data binding for the empty search-result layout, exposing its status image, description
 * text and six round search buttons as non-null public fields. Callers get an instance from
 * inflate, which inflates R.layout.customer_fragment_search_result_empty and builds the concrete
 * binding, or from bind, which wraps a view already inflated from that layout. The overloads
 * without a component argument forward to the deprecated ones with DataBindingUtil's default
 * component. Every path therefore ends in inflateInternal or the base class bind.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.customer.R;

public abstract class CustomerFragmentSearchResultEmptyBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnContactSearch;

  @NonNull
  public final RoundTextView btnCustomerSearch;

  @NonNull
  public final RoundTextView btnGlobalSearch;

  @NonNull
  public final RoundTextView btnMailSearch;

  @NonNull
  public final RoundTextView btnPhoneSearch;

  @NonNull
  public final RoundTextView btnSocialAccountSearch;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView txtDesc;

  protected CustomerFragmentSearchResultEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView btnContactSearch, RoundTextView btnCustomerSearch,
      RoundTextView btnGlobalSearch, RoundTextView btnMailSearch, RoundTextView btnPhoneSearch,
      RoundTextView btnSocialAccountSearch, ImageView imgStatus, TextView txtDesc) {
    // The local field count comes from the concrete subclass. The view fields are final, so they
    // are set once here and keep pointing at the same views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContactSearch = btnContactSearch;
    this.btnCustomerSearch = btnCustomerSearch;
    this.btnGlobalSearch = btnGlobalSearch;
    this.btnMailSearch = btnMailSearch;
    this.btnPhoneSearch = btnPhoneSearch;
    this.btnSocialAccountSearch = btnSocialAccountSearch;
    this.imgStatus = imgStatus;
    this.txtDesc = txtDesc;
  }

  @NonNull
  public static CustomerFragmentSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerFragmentSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated hierarchy, and it also becomes its parent
    // when attachToRoot is true.
    return ViewDataBinding.<CustomerFragmentSearchResultEmptyBinding>inflateInternal(inflater, R.layout.customer_fragment_search_result_empty, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerFragmentSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerFragmentSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the new root gets no layout parameters
    // from a container.
    return ViewDataBinding.<CustomerFragmentSearchResultEmptyBinding>inflateInternal(inflater, R.layout.customer_fragment_search_result_empty, null, false, component);
  }

  public static CustomerFragmentSearchResultEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerFragmentSearchResultEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to create. The cast holds only when view
    // really comes from this layout.
    return (CustomerFragmentSearchResultEmptyBinding)bind(component, view, R.layout.customer_fragment_search_result_empty);
  }
}
