/*
 * Declares typed view references for the result fragment layout, along with the static entry
 * points that produce a binding for it. The layout holds a result-count text, a refresh layout
 * wrapping a list, and a status area with a description text. Each inflate and bind overload ends
 * in ViewDataBinding with the busi_fragment_result layout id, which creates the concrete subclass.
 * The variants without a component use DataBindingUtil's default component.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.business.R;

public abstract class BusiFragmentResultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtResultCount;

  /**
   * Only stores views the subclass has already found, so the parameter order here and the
   * subclass's argument order must agree.
   */
  protected BusiFragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcyList, SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout,
      TextView txtDesc, TextView txtResultCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyList = rcyList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
    this.txtResultCount = txtResultCount;
  }

  @NonNull
  public static BusiFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters, and attachToRoot decides whether the new root is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusiFragmentResultBinding>inflateInternal(inflater, R.layout.busi_fragment_result, root, attachToRoot, component);
  }

  @NonNull
  public static BusiFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the returned root stays detached until the caller adds it.
    return ViewDataBinding.<BusiFragmentResultBinding>inflateInternal(inflater, R.layout.busi_fragment_result, null, false, component);
  }

  public static BusiFragmentResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusiFragmentResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from busi_fragment_result.
    return (BusiFragmentResultBinding)bind(component, view, R.layout.busi_fragment_result);
  }
}
