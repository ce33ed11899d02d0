/*
 * Gives typed, non-null handles to four views of the mail_fragment_notice_list layout: a list, its
 * refresh container, a status area and a description text. The static inflate and bind methods
 * pass the layout id to ViewDataBinding, which builds the layout's concrete subclass. That
 * subclass supplies the views to the protected constructor. Methods without a component argument
 * use DataBindingUtil.getDefaultComponent().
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.mail.R;

public abstract class MailFragmentNoticeListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtDesc;

  /**
   * The subclass passes the layout's root view as smartRefreshLayout, so that field and the
   * binding root are the same object.
   */
  protected MailFragmentNoticeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcyList, SmartRefreshLayout smartRefreshLayout,
      LinearLayout statusLayout, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyList = rcyList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
  }

  @NonNull
  public static MailFragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // parent gives layout parameters, and attachToParent decides whether the root is added to it.
    return ViewDataBinding.<MailFragmentNoticeListBinding>inflateInternal(inflater, R.layout.mail_fragment_notice_list, parent, attachToParent, _bindingComponent);
  }

  @NonNull
  public static MailFragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent and false leave the root detached for the caller to attach.
    return ViewDataBinding.<MailFragmentNoticeListBinding>inflateInternal(inflater, R.layout.mail_fragment_notice_list, null, false, _bindingComponent);
  }

  @NonNull
  public static MailFragmentNoticeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailFragmentNoticeListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Casts the base result back to this type; view must be the root of mail_fragment_notice_list.
    return (MailFragmentNoticeListBinding)bind(_bindingComponent, view, R.layout.mail_fragment_notice_list);
  }
}
