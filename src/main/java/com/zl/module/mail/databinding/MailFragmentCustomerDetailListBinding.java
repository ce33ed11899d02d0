/*
 * Declares typed view fields for the mail_fragment_customer_detail_list layout: a LinearLayout
 * named btnAllType, a CommonTabLayout, two plain views filterLine1 and filterLine2, a
 * RecyclerView, a SmartRefreshLayout, and a status LinearLayout with a description text. The
 * abstract class only stores these references. Its inflate and bind overloads route through
 * ViewDataBinding with the layout's resource id and return the concrete subclass. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(), while the deprecated
 * ones accept an explicit component.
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

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.mail.R;

public abstract class MailFragmentCustomerDetailListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnAllType;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final View filterLine1;

  @NonNull
  public final View filterLine2;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtDesc;

  /**
   * This parameter order differs from the slot order in the subclass's id map, so the subclass
   * casts each array slot to the matching parameter rather than passing them in sequence.
   */
  protected MailFragmentCustomerDetailListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnAllType, CommonTabLayout commonTabLayout,
      View filterLine1, View filterLine2, RecyclerView rcyList,
      SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllType = btnAllType;
    this.commonTabLayout = commonTabLayout;
    this.filterLine1 = filterLine1;
    this.filterLine2 = filterLine2;
    this.rcyList = rcyList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
  }

  @NonNull
  public static MailFragmentCustomerDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; when root is given, it also
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentCustomerDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailFragmentCustomerDetailListBinding>inflateInternal(inflater, R.layout.mail_fragment_customer_detail_list, root, attachToRoot, component);
  }

  @NonNull
  public static MailFragmentCustomerDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentCustomerDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout parameters are not computed from a container.
    return ViewDataBinding.<MailFragmentCustomerDetailListBinding>inflateInternal(inflater, R.layout.mail_fragment_customer_detail_list, null, false, component);
  }

  public static MailFragmentCustomerDetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailFragmentCustomerDetailListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MailFragmentCustomerDetailListBinding)bind(component, view, R.layout.mail_fragment_customer_detail_list);
  }
}
