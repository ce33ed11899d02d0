/*
 * Holds typed references to eight views of the cloud_fragment_search_result layout:
 * txtResultCount, txtCatalog and imgDrop, a divider line, a SmartRefreshLayout with rcyList, and
 * statusLayout with txtDesc. The inflate overloads differ only in whether a parent and a component
 * are given, and each ends in ViewDataBinding.inflateInternal with this layout id. bind wraps an
 * existing view through ViewDataBinding.bind in the same way. CloudFragmentSearchResultBindingImpl
 * fills the final fields through the protected constructor.
 */
package com.zl.module.cloud.databinding;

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
import com.zl.module.cloud.R;

public abstract class CloudFragmentSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDrop;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * Typed as SmartRefreshLayout, so the module needs that refresh library on its classpath.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtCatalog;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtResultCount;

  /**
   * Parameters are ordered alphabetically by field name, from imgDrop to txtResultCount, and the
   * subclass must pass its views in exactly this order.
   */
  protected CloudFragmentSearchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgDrop, View line, RecyclerView rcyList,
      SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout, TextView txtCatalog,
      TextView txtDesc, TextView txtResultCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDrop = imgDrop;
    this.line = line;
    this.rcyList = rcyList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.txtCatalog = txtCatalog;
    this.txtDesc = txtDesc;
    this.txtResultCount = txtResultCount;
  }

  @NonNull
  public static CloudFragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CloudFragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the layout becomes a child of root or only borrows its layout
    // parameters.
    return ViewDataBinding.<CloudFragmentSearchResultBinding>inflateInternal(inflater, R.layout.cloud_fragment_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static CloudFragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CloudFragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CloudFragmentSearchResultBinding>inflateInternal(inflater, R.layout.cloud_fragment_search_result, null, false, component);
  }

  public static CloudFragmentSearchResultBinding bind(@NonNull View view) {
    // For a view already inflated from cloud_fragment_search_result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CloudFragmentSearchResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base binding returned for this layout id.
    return (CloudFragmentSearchResultBinding)bind(component, view, R.layout.cloud_fragment_search_result);
  }
}
