/*
 * Holds typed references to the nine id-bearing views of the activity_user_selector layout: a
 * toolbar, a search box with its icons, two lists and a status area. Static factories inflate the
 * layout or wrap an already inflated view, each ending in inflateInternal or bind with
 * R.layout.activity_user_selector. ActivityUserSelectorBindingImpl passes the views to the
 * protected constructor.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.module.common.R;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public abstract class ActivityUserSelectorBinding extends ViewDataBinding {
  /**
   * Every view field is public and final, assigned only in the constructor.
   */
  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final RecyclerView rcySearchList;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final TextView txtDesc;

  /**
   * Parameters follow name order, so positions must match exactly; rcyList and rcySearchList are
   * both RecyclerView, and the three ImageView parameters share a type too, so a swap would not be
   * caught at compile time.
   */
  protected ActivityUserSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearIcon, EditText edtSearch, ImageView imgStatus, RecyclerView rcyList,
      RecyclerView rcySearchList, ImageView searchIcon, LinearLayout statusLayout,
      CommonToolbar topBar, TextView txtDesc) {
    // The base class is set up before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIcon = clearIcon;
    this.edtSearch = edtSearch;
    this.imgStatus = imgStatus;
    this.rcyList = rcyList;
    this.rcySearchList = rcySearchList;
    this.searchIcon = searchIcon;
    this.statusLayout = statusLayout;
    this.topBar = topBar;
    this.txtDesc = txtDesc;
  }

  /**
   * A non-null root with attachToRoot false gives only layout parameters; true also adds the
   * inflated view to root.
   */
  @NonNull
  public static ActivityUserSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_user_selector, typed through the explicit type argument.
    return ViewDataBinding.<ActivityUserSelectorBinding>inflateInternal(inflater, R.layout.activity_user_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the new view stays detached and has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserSelectorBinding>inflateInternal(inflater, R.layout.activity_user_selector, null, false, component);
  }

  /**
   * Builds a binding over an existing view rather than inflating one.
   */
  public static ActivityUserSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.activity_user_selector, the id handed
    // to the base bind.
    return (ActivityUserSelectorBinding)bind(component, view, R.layout.activity_user_selector);
  }
}
