/*
 * Holds typed references to five views of the clew_fragment_result layout and offers static
 * factories that inflate or bind that layout through the data-binding runtime. The runtime builds
 * a concrete subclass, which finds the views and passes them to the protected constructor.
 * Overloads without a component fill in the default one and forward to the component-taking
 * versions, and every one of those names the same layout resource.
 */
package com.zl.module.clew.databinding;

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
import com.zl.module.clew.R;

public abstract class ClewFragmentResultBinding extends ViewDataBinding {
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
   * Only subclasses call this, in the order rcyList, smartRefreshLayout, statusLayout, txtDesc,
   * txtResultCount; the final fields then stay fixed.
   */
  protected ClewFragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ClewFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the inflater unchanged, so true adds the new view to root.
    return ViewDataBinding.<ClewFragmentResultBinding>inflateInternal(inflater, R.layout.clew_fragment_result, root, attachToRoot, component);
  }

  @NonNull
  public static ClewFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view that the caller must place in a
    // hierarchy itself.
    return ViewDataBinding.<ClewFragmentResultBinding>inflateInternal(inflater, R.layout.clew_fragment_result, null, false, component);
  }

  public static ClewFragmentResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClewFragmentResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from clew_fragment_result.
    return (ClewFragmentResultBinding)bind(component, view, R.layout.clew_fragment_result);
  }
}
