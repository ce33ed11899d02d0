/*
 * Exposes the views of the customer_activity_contact_list layout as typed fields: an AppBarLayout,
 * a CommonToolbar, a RecyclerView, a LinearLayout, an ImageView and a TextView. The static inflate
 * overloads create the layout, and the bind overloads attach to a view already inflated from it.
 * Overloads without a component pass DataBindingUtil's default component on to the component
 * forms, which call ViewDataBinding.inflateInternal or bind with this layout id. A concrete
 * subclass finds the views and passes them to the protected constructor.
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

import com.google.android.material.appbar.AppBarLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.customer.R;

public abstract class CustomerActivityContactListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtDesc;

  /**
   * The arguments are in the fields' alphabetical order: appbar, imgStatus, rcyList, statusLayout,
   * toolbar, txtDesc. A subclass must supply the matching slots in that order; for example,
   * toolbar is slot 2 but is the fifth argument.
   */
  protected CustomerActivityContactListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, ImageView imgStatus, RecyclerView rcyList,
      LinearLayout statusLayout, CommonToolbar toolbar, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.imgStatus = imgStatus;
    this.rcyList = rcyList;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.txtDesc = txtDesc;
  }

  @NonNull
  public static CustomerActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this equals the four-argument call with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root; when it is false, root only supplies
    // layout params.
    return ViewDataBinding.<CustomerActivityContactListBinding>inflateInternal(inflater, R.layout.customer_activity_contact_list, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivityContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, leaving the caller to add the returned root
    // to a container.
    return ViewDataBinding.<CustomerActivityContactListBinding>inflateInternal(inflater, R.layout.customer_activity_contact_list, null, false, component);
  }

  public static CustomerActivityContactListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivityContactListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from customer_activity_contact_list, because bind
    // chooses the binding class by this layout id.
    return (CustomerActivityContactListBinding)bind(component, view, R.layout.customer_activity_contact_list);
  }
}
