/*
 * Typed binding for customer_fragment_attachment_list. It exposes eight views as public final
 * fields: a type-filter LinearLayout, two plain View lines, a result-count TextView, a
 * SmartRefreshLayout, a RecyclerView, and a status LinearLayout with a description TextView. The
 * constructor stores them once; this class sets no text, visibility or adapter. The inflate
 * overloads pass this layout id to ViewDataBinding.inflateInternal, and the bind overloads pass it
 * to ViewDataBinding.bind, with DataBindingUtil.getDefaultComponent() supplied when no component
 * is given.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.zl.module.customer.R;

/**
 * Binding for R.layout.customer_fragment_attachment_list.
 */
public abstract class CustomerFragmentAttachmentListBinding extends ViewDataBinding {
  /**
   * A LinearLayout used as btnAllType; any click listener is set by the caller.
   */
  @NonNull
  public final LinearLayout btnAllType;

  /**
   * filterLine1 and filterLine2 are typed as plain View, so only View methods such as
   * setVisibility apply without a cast.
   */
  @NonNull
  public final View filterLine1;

  @NonNull
  public final View filterLine2;

  /**
   * The binding never writes a count here; callers set the text.
   */
  @NonNull
  public final TextView txtResultCount;

  /**
   * From the com.scwang smart refresh library; refresh and load callbacks are attached outside
   * this binding.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * statusLayout and txtDesc are left untouched by the binding; callers toggle them and set the
   * description.
   */
  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtDesc;

  /**
   * Views arrive in slot order: btnAllType, filterLine1, filterLine2, txtResultCount,
   * smartRefreshLayout, rcyList, statusLayout, txtDesc. filterLine1 and filterLine2 share a type,
   * as do btnAllType and statusLayout, so swapping them would compile and bind the wrong view.
   */
  protected CustomerFragmentAttachmentListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnAllType, View filterLine1, View filterLine2, TextView txtResultCount, SmartRefreshLayout smartRefreshLayout, RecyclerView rcyList, LinearLayout statusLayout, TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllType = btnAllType;
    this.filterLine1 = filterLine1;
    this.filterLine2 = filterLine2;
    this.txtResultCount = txtResultCount;
    this.smartRefreshLayout = smartRefreshLayout;
    this.rcyList = rcyList;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
  }

  @NonNull
  public static CustomerFragmentAttachmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerFragmentAttachmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout params; a null root attaches
    // nothing.
    return ViewDataBinding.<CustomerFragmentAttachmentListBinding>inflateInternal(inflater, R.layout.customer_fragment_attachment_list, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerFragmentAttachmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerFragmentAttachmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomerFragmentAttachmentListBinding>inflateInternal(inflater, R.layout.customer_fragment_attachment_list, null, false, component);
  }

  public static CustomerFragmentAttachmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerFragmentAttachmentListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that must be the root of a customer_fragment_attachment_list
    // tree; the base result is cast to this type.
    return (CustomerFragmentAttachmentListBinding)bind(component, view, R.layout.customer_fragment_attachment_list);
  }
}
