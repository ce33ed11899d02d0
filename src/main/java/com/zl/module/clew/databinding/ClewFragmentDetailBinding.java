/*
 * Gives typed access to the views of the clew_fragment_detail layout: a SegmentTabLayout and a
 * RecyclerView named rcyList. The inflate and bind overloads use DataBindingUtil's default
 * component unless a component is passed. All of them hand the layout id to ViewDataBinding, which
 * builds the concrete subclass. That subclass supplies both views to the protected constructor.
 */
package com.zl.module.clew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.flyco.tablayout.SegmentTabLayout;

import com.zl.module.clew.R;

/**
 * Binding for R.layout.clew_fragment_detail.
 */
public abstract class ClewFragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final SegmentTabLayout segmentTabLayout;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * Stores the two views once; callers read them through the public final fields.
   */
  protected ClewFragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, SegmentTabLayout segmentTabLayout, RecyclerView rcyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.segmentTabLayout = segmentTabLayout;
    this.rcyList = rcyList;
  }

  @NonNull
  public static ClewFragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewFragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<ClewFragmentDetailBinding>inflateInternal(inflater, R.layout.clew_fragment_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ClewFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClewFragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root view itself.
    return ViewDataBinding.<ClewFragmentDetailBinding>inflateInternal(inflater, R.layout.clew_fragment_detail, null, false, component);
  }

  public static ClewFragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClewFragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from clew_fragment_detail gives a binding of this type; the cast relies
    // on that.
    return (ClewFragmentDetailBinding)bind(component, view, R.layout.clew_fragment_detail);
  }
}
