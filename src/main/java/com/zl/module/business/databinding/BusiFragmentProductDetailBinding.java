/*
 * Exposes the single list view of busi_fragment_product_detail, with static factories that inflate
 * that layout or bind an already inflated root. All factories delegate to ViewDataBinding, which
 * builds the concrete subclass whose constructor sets rcyList once. Where no component is given,
 * DataBindingUtil's default component is used.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.module.business.R;

public abstract class BusiFragmentProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcyList;

  /**
   * Only one view is passed, so the subclass forwards just the list after the root and a field
   * count.
   */
  protected BusiFragmentProductDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyList = rcyList;
  }

  /**
   * attachToRoot true adds the inflated tree to root. False only borrows root for layout
   * parameters, and root may then be null.
   */
  @NonNull
  public static BusiFragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusiFragmentProductDetailBinding>inflateInternal(inflater, R.layout.busi_fragment_product_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @NonNull
  public static BusiFragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BusiFragmentProductDetailBinding>inflateInternal(inflater, R.layout.busi_fragment_product_detail, null, false, component);
  }

  /**
   * Uses the default component. The result is cast from the general binding type, so view must be
   * the root of busi_fragment_product_detail.
   */
  public static BusiFragmentProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusiFragmentProductDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BusiFragmentProductDetailBinding)bind(component, view, R.layout.busi_fragment_product_detail);
  }
}
