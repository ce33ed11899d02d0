/*
 * Declares the typed view fields for the mail_fragment_approve layout on top of the AndroidX
 * data-binding base class: a SegmentTabLayout, a RecyclerView, a SmartRefreshLayout, and a status
 * LinearLayout with a description text. The class is abstract and only stores these references.
 * Every inflate and bind overload resolves through ViewDataBinding with this layout's resource id
 * and returns the concrete subclass. Overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.zl.module.mail.databinding;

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

import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.mail.R;

public abstract class MailFragmentApproveBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SegmentTabLayout segmentTabLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtDesc;

  /**
   * Receives views the concrete subclass has already resolved. _localFieldCount is the number of
   * observable fields that subclass tracks, and it is passed straight to ViewDataBinding.
   */
  protected MailFragmentApproveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcyList, SegmentTabLayout segmentTabLayout,
      SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyList = rcyList;
    this.segmentTabLayout = segmentTabLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
  }

  @NonNull
  public static MailFragmentApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with root as parent and returns the binding for the
    // inflated view. With attachToRoot true, the view is also added to root.
    return ViewDataBinding.<MailFragmentApproveBinding>inflateInternal(inflater, R.layout.mail_fragment_approve, root, attachToRoot, component);
  }

  @NonNull
  public static MailFragmentApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MailFragmentApproveBinding>inflateInternal(inflater, R.layout.mail_fragment_approve, null, false, component);
  }

  public static MailFragmentApproveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailFragmentApproveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a mail_fragment_approve layout. The base bind resolves the
    // binding for that layout id, and the cast narrows it.
    return (MailFragmentApproveBinding)bind(component, view, R.layout.mail_fragment_approve);
  }
}
