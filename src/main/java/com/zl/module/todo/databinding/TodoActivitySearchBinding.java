package com.zl.module.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.todo.R;

public abstract class TodoActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtResultCount;

  protected TodoActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, ImageView clearIcon, EditText edtSearch, ImageView imgSearch,
      RecyclerView rcyList, SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout,
      TextView txtDesc, TextView txtResultCount) {
    // The fields are final and assigned only here, so a subclass must resolve every view before
    // calling super; each one is marked @NonNull.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.clearIcon = clearIcon;
    this.edtSearch = edtSearch;
    this.imgSearch = imgSearch;
    this.rcyList = rcyList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.txtDesc = txtDesc;
    this.txtResultCount = txtResultCount;
  }

  @NonNull
  public static TodoActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TodoActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot as true adds the layout to root, so root must then be non-null; the
    // return value is the binding, not the parent.
    return ViewDataBinding.<TodoActivitySearchBinding>inflateInternal(inflater, R.layout.todo_activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static TodoActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TodoActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<TodoActivitySearchBinding>inflateInternal(inflater, R.layout.todo_activity_search, null, false, component);
  }

  public static TodoActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static TodoActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (TodoActivitySearchBinding)bind(component, view, R.layout.todo_activity_search);
  }
}
