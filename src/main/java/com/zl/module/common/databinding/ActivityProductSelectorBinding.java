/*
 * Gives typed access to the eleven id-bearing views of the activity_product_selector layout, among
 * them a search field, a list inside a refresh container and a status area. Static factories
 * inflate that layout or wrap a view already inflated from it, and each one ends in the base
 * class's inflateInternal or bind with R.layout.activity_product_selector.
 * ActivityProductSelectorBindingImpl supplies the views through the protected constructor.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.common.R;

public abstract class ActivityProductSelectorBinding extends ViewDataBinding {
  /**
   * All view fields are public and final, assigned once in the constructor and not changed later.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtDesc;

  /**
   * Views arrive in name order rather than layout order, so the caller must match each position;
   * the three ImageView parameters, btnBack, btnClear and searchIcon, could be swapped without a
   * compile error.
   */
  protected ActivityProductSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, ImageView btnClear, TextView btnConfirm,
      EditText edtContent, RecyclerView rcyList, ImageView searchIcon, FrameLayout searchLayout,
      SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout, TextView txtCount,
      TextView txtDesc) {
    // The base class is set up with the component, root and observed-field count before the view
    // fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.edtContent = edtContent;
    this.rcyList = rcyList;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.txtCount = txtCount;
    this.txtDesc = txtDesc;
  }

  /**
   * A non-null root with attachToRoot false lends only layout parameters; true also adds the
   * inflated view to root.
   */
  @NonNull
  public static ActivityProductSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_product_selector and returns its binding typed through the
    // explicit type argument.
    return ViewDataBinding.<ActivityProductSelectorBinding>inflateInternal(inflater, R.layout.activity_product_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated view stays detached and gets no container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id with a null root and no attaching.
    return ViewDataBinding.<ActivityProductSelectorBinding>inflateInternal(inflater, R.layout.activity_product_selector, null, false, component);
  }

  /**
   * Binds a view already inflated from the layout instead of creating a new one.
   */
  public static ActivityProductSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductSelectorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from R.layout.activity_product_selector, the id
    // passed to the base bind.
    return (ActivityProductSelectorBinding)bind(component, view, R.layout.activity_product_selector);
  }
}
