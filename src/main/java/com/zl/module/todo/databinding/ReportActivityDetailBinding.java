/*
 * Abstract binding for report_activity_detail, exposing a RecyclerView, a CommonToolbar and three
 * TextViews as final fields that the subclass sets once. The inflate overloads pin the layout id
 * to R.layout.report_activity_detail and differ only in parent, attach flag and component. The two
 * bind overloads check an existing view against that layout through the registered mapper.
 * Whenever no component is passed, DataBindingUtil.getDefaultComponent() fills it in.
 */
package com.zl.module.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.todo.R;

public abstract class ReportActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcyDetail;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtReceiver;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitleName;

  /**
   * Parameters follow the field names in alphabetical order, not the slot order used by the Impl.
   * For example, rcyDetail comes first here but is slot 5 in the bindings array.
   */
  protected ReportActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcyDetail, CommonToolbar toolbar, TextView txtReceiver, TextView txtTime,
      TextView txtTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyDetail = rcyDetail;
    this.toolbar = toolbar;
    this.txtReceiver = txtReceiver;
    this.txtTime = txtTime;
    this.txtTitleName = txtTitleName;
  }

  @NonNull
  public static ReportActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here or in the two-argument form, each passing
    // R.layout.report_activity_detail.
    return ViewDataBinding.<ReportActivityDetailBinding>inflateInternal(inflater, R.layout.report_activity_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ReportActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the new view detached from any hierarchy.
    return ViewDataBinding.<ReportActivityDetailBinding>inflateInternal(inflater, R.layout.report_activity_detail, null, false, component);
  }

  public static ReportActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper building a ReportActivityDetailBinding subclass for this
    // layout id.
    return (ReportActivityDetailBinding)bind(component, view, R.layout.report_activity_detail);
  }
}
