/*
 * Abstract binding for the product result layout. It exposes a result count TextView, a
 * SmartRefreshLayout, a RecyclerView list, a status LinearLayout and a description TextView, all
 * as final fields set once in the protected constructor. The static inflate overloads create the
 * tree from busi_fragment_product_result through inflateInternal. The bind overloads wrap a view
 * that has already been inflated. The overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated ones.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.zl.module.business.R;

/**
 * Binding for R.layout.busi_fragment_product_result.
 */
public abstract class BusiFragmentProductResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtResultCount;

  /**
   * Typed as the SmartRefreshLayout widget from its library, not as a platform view group.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * The status layout and its description text are separate fields, so each can be shown, hidden
   * or filled on its own.
   */
  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtDesc;

  /**
   * The subclass passes bindings[1] to bindings[5] in exactly this parameter order, so any
   * reordering here must also be made in its casts.
   */
  protected BusiFragmentProductResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtResultCount, SmartRefreshLayout smartRefreshLayout, RecyclerView rcyList, LinearLayout statusLayout, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtResultCount = txtResultCount;
    this.smartRefreshLayout = smartRefreshLayout;
    this.rcyList = rcyList;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
  }

  @NonNull
  public static BusiFragmentProductResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null, and it is forwarded as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentProductResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Adds the new root to the parent only when attachToRoot is true.
    return ViewDataBinding.<BusiFragmentProductResultBinding>inflateInternal(inflater, R.layout.busi_fragment_product_result, root, attachToRoot, component);
  }

  @NonNull
  public static BusiFragmentProductResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentProductResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<BusiFragmentProductResultBinding>inflateInternal(inflater, R.layout.busi_fragment_product_result, null, false, component);
  }

  public static BusiFragmentProductResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusiFragmentProductResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from busi_fragment_product_result.
    return (BusiFragmentProductResultBinding)bind(component, view, R.layout.busi_fragment_product_result);
  }
}
