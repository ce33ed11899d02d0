/*
 * Holds typed references to seven views of the clew_fragment_record_list layout and offers static
 * factories that inflate or bind that layout through the data-binding runtime. The runtime builds
 * a concrete subclass, which finds the views and passes them to the protected constructor.
 * Overloads without a component fill in the default one and forward to the component-taking
 * versions, and every one of those names the same layout resource.
 */
package com.zl.module.clew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.clew.R;

public abstract class ClewFragmentRecordListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnType;

  @NonNull
  public final FrameLayout filterLayout;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtNotice;

  /**
   * Only subclasses call this, supplying each view already found in the inflated layout; because
   * the fields are final, they stay fixed for the life of the binding.
   */
  protected ClewFragmentRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnType, FrameLayout filterLayout, RecyclerView rcyList,
      SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout, TextView txtDesc,
      TextView txtNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnType = btnType;
    this.filterLayout = filterLayout;
    this.rcyList = rcyList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
    this.txtNotice = txtNotice;
  }

  @NonNull
  public static ClewFragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewFragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates clew_fragment_record_list under root and returns the binding
    // created for it; attachToRoot is handed to the inflater unchanged, so true adds the new view
    // to root.
    return ViewDataBinding.<ClewFragmentRecordListBinding>inflateInternal(inflater, R.layout.clew_fragment_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static ClewFragmentRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewFragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the layout is inflated without a parent, so the
    // caller must place the root view in a hierarchy itself.
    return ViewDataBinding.<ClewFragmentRecordListBinding>inflateInternal(inflater, R.layout.clew_fragment_record_list, null, false, component);
  }

  public static ClewFragmentRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClewFragmentRecordListBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the runtime's bind for layout clew_fragment_record_list; the cast assumes the
    // view was inflated from that layout.
    return (ClewFragmentRecordListBinding)bind(component, view, R.layout.clew_fragment_record_list);
  }
}
