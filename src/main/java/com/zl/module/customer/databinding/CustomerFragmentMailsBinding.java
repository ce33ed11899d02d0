/*
 * Exposes typed fields for the views of customer_fragment_mails: a filter row with three
 * containers, two labels and two drop-down icons, a refreshable list, and a status area with
 * description text. Static inflate and bind overloads create a binding or attach one to existing
 * views. Each overload without a component passes DataBindingUtil's default component to its twin,
 * which hands this layout's id to ViewDataBinding. A subclass resolves the views and passes them
 * to the protected constructor, which stores them in final fields.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.customer.R;

public abstract class CustomerFragmentMailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnAllContact;

  @NonNull
  public final LinearLayout btnAllType;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ImageView imgDrop1;

  @NonNull
  public final ImageView imgDrop2;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtContact;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtType;

  /**
   * The view parameters are sorted by name, and the subclass's casts must follow that exact order.
   * Same-typed neighbours such as imgDrop1 and imgDrop2 could be swapped and still compile,
   * binding the wrong view.
   */
  protected CustomerFragmentMailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAllContact, LinearLayout btnAllType, LinearLayout filterLayout,
      ImageView imgDrop1, ImageView imgDrop2, RecyclerView rcyList,
      SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout, TextView txtContact,
      TextView txtDesc, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllContact = btnAllContact;
    this.btnAllType = btnAllType;
    this.filterLayout = filterLayout;
    this.imgDrop1 = imgDrop1;
    this.imgDrop2 = imgDrop2;
    this.rcyList = rcyList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.txtContact = txtContact;
    this.txtDesc = txtDesc;
    this.txtType = txtType;
  }

  @NonNull
  public static CustomerFragmentMailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomerFragmentMailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new tree is
    // added to root.
    return ViewDataBinding.<CustomerFragmentMailsBinding>inflateInternal(inflater, R.layout.customer_fragment_mails, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerFragmentMailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomerFragmentMailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<CustomerFragmentMailsBinding>inflateInternal(inflater, R.layout.customer_fragment_mails, null, false, component);
  }

  public static CustomerFragmentMailsBinding bind(@NonNull View view) {
    // Uses the default component to bind a view that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerFragmentMailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already inflated view instead of creating one; the cast assumes the view came
    // from customer_fragment_mails.
    return (CustomerFragmentMailsBinding)bind(component, view, R.layout.customer_fragment_mails);
  }
}
