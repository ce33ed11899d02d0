/*
 * Declares typed view references for the relevant fragment layout, along with the static entry
 * points that produce a binding for it. The layout holds a segment tab bar above a list, a status
 * area with a description text, and a round add button. Every inflate and bind variant passes the
 * busi_fragment_relevant layout id to ViewDataBinding, so the concrete subclass registered for
 * that layout builds the instance. The overloads that take no component pass DataBindingUtil's
 * default one.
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

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.SegmentTabLayout;
import com.zl.module.business.R;

public abstract class BusiFragmentRelevantBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnAdd;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SegmentTabLayout segmentTabLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtDesc;

  /**
   * The subclass finds the views and passes them in; this constructor only stores them. The order
   * of the arguments must match the subclass's call.
   */
  protected BusiFragmentRelevantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView btnAdd, RecyclerView rcyList, SegmentTabLayout segmentTabLayout,
      LinearLayout statusLayout, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.rcyList = rcyList;
    this.segmentTabLayout = segmentTabLayout;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
  }

  @NonNull
  public static BusiFragmentRelevantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets it supply layout parameters, and attachToRoot decides whether the
    // root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentRelevantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusiFragmentRelevantBinding>inflateInternal(inflater, R.layout.busi_fragment_relevant, root, attachToRoot, component);
  }

  @NonNull
  public static BusiFragmentRelevantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiFragmentRelevantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<BusiFragmentRelevantBinding>inflateInternal(inflater, R.layout.busi_fragment_relevant, null, false, component);
  }

  public static BusiFragmentRelevantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusiFragmentRelevantBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from busi_fragment_relevant.
    return (BusiFragmentRelevantBinding)bind(component, view, R.layout.busi_fragment_relevant);
  }
}
