/*
 * Holds the three views of the search_input_layout layout, a search icon, an edit field and a
 * clear icon, and offers static ways to inflate it or wrap a tree already inflated from it. The
 * country selector binding reaches this box through its searchLayout field. Overloads without a
 * component argument pass DataBindingUtil's default component to their deprecated twins, which
 * call ViewDataBinding with this layout's id.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;
import android.widget.ImageView;

import com.zl.module.common.R;

/**
 * Binding for R.layout.search_input_layout.
 */
public abstract class SearchInputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView clearIcon;

  /**
   * Arguments arrive in the order a subclass reads them: search icon, edit field, clear icon.
   */
  protected SearchInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView searchIcon, EditText edtSearch, ImageView clearIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchIcon = searchIcon;
    this.edtSearch = edtSearch;
    this.clearIcon = clearIcon;
  }

  @NonNull
  public static SearchInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a root given, attachToRoot decides whether the inflated tree is added to it.
    return ViewDataBinding.<SearchInputLayoutBinding>inflateInternal(inflater, R.layout.search_input_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the tree comes back unattached.
    return ViewDataBinding.<SearchInputLayoutBinding>inflateInternal(inflater, R.layout.search_input_layout, null, false, component);
  }

  public static SearchInputLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchInputLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchInputLayoutBinding)bind(component, view, R.layout.search_input_layout);
  }
}
