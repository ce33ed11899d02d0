/*
 * Gives typed access to the list, status container and description text in the
 * busi_fragment_detail layout, and supplies static factories to inflate that layout or bind an
 * existing view of it. All factories end in ViewDataBinding, which creates the concrete subclass
 * that fills the three final fields in its constructor. Overloads without a component argument
 * pass DataBindingUtil's default.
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

import com.zl.module.business.R;

public abstract class BusiFragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtDesc;

  /**
   * Stores views the subclass has already found. rcyList, statusLayout and txtDesc arrive
   * positionally, so the parameter order must line up with the slots the subclass reads.
   */
  protected BusiFragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcyList, LinearLayout statusLayout, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyList = rcyList;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
  }

  /**
   * Same as the four-argument form, using the default component. root may be null when
   * attachToRoot is false.
   */
  @NonNull
  public static BusiFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusiFragmentDetailBinding>inflateInternal(inflater, R.layout.busi_fragment_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a container itself.
   */
  @NonNull
  public static BusiFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BusiFragmentDetailBinding>inflateInternal(inflater, R.layout.busi_fragment_detail, null, false, component);
  }

  public static BusiFragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of busi_fragment_detail.
   */
  @Deprecated
  public static BusiFragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (BusiFragmentDetailBinding)bind(component, view, R.layout.busi_fragment_detail);
  }
}
