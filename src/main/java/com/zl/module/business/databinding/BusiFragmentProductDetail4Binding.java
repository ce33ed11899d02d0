/*
 * Gives typed handles to the video list, the detail text and the two section labels in
 * busi_fragment_product_detail_4, plus static factories to inflate that layout or bind an existing
 * view of it. Every factory ends in ViewDataBinding, which creates the concrete subclass whose
 * constructor sets the four final fields once. Overloads with no component argument use
 * DataBindingUtil's default component.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.module.business.R;

public abstract class BusiFragmentProductDetail4Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcyVideo;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtLabelDetail;

  @NonNull
  public final TextView txtLabelVideo;

  /**
   * The four views are assigned positionally, so the subclass must pass them as rcyVideo,
   * txtDetail, txtLabelDetail, txtLabelVideo. Swapping any two TextViews would compile but show
   * text in the wrong place.
   */
  protected BusiFragmentProductDetail4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcyVideo, TextView txtDetail, TextView txtLabelDetail,
      TextView txtLabelVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyVideo = rcyVideo;
    this.txtDetail = txtDetail;
    this.txtLabelDetail = txtLabelDetail;
    this.txtLabelVideo = txtLabelVideo;
  }

  /**
   * Resolves the default component and forwards to the four-argument overload, which inflates
   * busi_fragment_product_detail_4.
   */
  @NonNull
  public static BusiFragmentProductDetail4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentProductDetail4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusiFragmentProductDetail4Binding>inflateInternal(inflater, R.layout.busi_fragment_product_detail_4, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout parameters from a container are not applied until the caller
   * adds the root to one.
   */
  @NonNull
  public static BusiFragmentProductDetail4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentProductDetail4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BusiFragmentProductDetail4Binding>inflateInternal(inflater, R.layout.busi_fragment_product_detail_4, null, false, component);
  }

  public static BusiFragmentProductDetail4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view being the root of busi_fragment_product_detail_4.
   */
  @Deprecated
  public static BusiFragmentProductDetail4Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (BusiFragmentProductDetail4Binding)bind(component, view, R.layout.busi_fragment_product_detail_4);
  }
}
