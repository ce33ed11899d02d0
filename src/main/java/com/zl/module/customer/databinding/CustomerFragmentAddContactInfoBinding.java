/*
 * Typed binding for customer_fragment_add_contact_info. It exposes the LinearLayout
 * itemContentLayout and the TextView btnAddNewContact as public final fields, set once in the
 * constructor. The inflate overloads pass this layout id to ViewDataBinding.inflateInternal, and
 * the bind overloads pass it to ViewDataBinding.bind. Overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent() and delegate to the @Deprecated ones.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.module.customer.R;

/**
 * Binding for R.layout.customer_fragment_add_contact_info.
 */
public abstract class CustomerFragmentAddContactInfoBinding extends ViewDataBinding {
  /**
   * The binding adds no children to itemContentLayout; any rows placed in it come from caller
   * code.
   */
  @NonNull
  public final LinearLayout itemContentLayout;

  /**
   * A TextView, not a Button; a click listener must be set by the caller.
   */
  @NonNull
  public final TextView btnAddNewContact;

  /**
   * The order is itemContentLayout then btnAddNewContact, matching slots 1 and 2 in the subclass.
   */
  protected CustomerFragmentAddContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemContentLayout, TextView btnAddNewContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContentLayout = itemContentLayout;
    this.btnAddNewContact = btnAddNewContact;
  }

  @NonNull
  public static CustomerFragmentAddContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerFragmentAddContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; a null root attaches nothing.
    return ViewDataBinding.<CustomerFragmentAddContactInfoBinding>inflateInternal(inflater, R.layout.customer_fragment_add_contact_info, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerFragmentAddContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerFragmentAddContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomerFragmentAddContactInfoBinding>inflateInternal(inflater, R.layout.customer_fragment_add_contact_info, null, false, component);
  }

  public static CustomerFragmentAddContactInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerFragmentAddContactInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a customer_fragment_add_contact_info tree; the base result is cast
    // to this type.
    return (CustomerFragmentAddContactInfoBinding)bind(component, view, R.layout.customer_fragment_add_contact_info);
  }
}
