/*
 * Gives typed access to the views of the mail_activity_overview_search layout: an AppBarLayout, an
 * EditText, two ImageViews, three TextViews, a RecyclerView, a SmartRefreshLayout and a
 * LinearLayout. A caller gets an instance either by inflating the layout through an inflate
 * overload or by wrapping an already inflated root with bind. Every overload ends in
 * ViewDataBinding, which locates the views and passes them to the constructor. The fields are
 * final and assigned once there, so each keeps pointing at the same view for the life of the
 * binding.
 */
package com.zl.module.mail.databinding;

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

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.mail.R;

public abstract class MailActivityOverviewSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtDesc;

  /**
   * Receives views already found in the inflated tree; _localFieldCount tells the base class how
   * many observable slots to track, and the subclass shown here passes zero because nothing
   * observable is bound.
   */
  protected MailActivityOverviewSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, TextView btnCancel, ImageView clearIcon,
      EditText edtSearch, RecyclerView rcyList, ImageView searchIcon,
      SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout, TextView txtCount,
      TextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnCancel = btnCancel;
    this.clearIcon = clearIcon;
    this.edtSearch = edtSearch;
    this.rcyList = rcyList;
    this.searchIcon = searchIcon;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.txtCount = txtCount;
    this.txtDesc = txtDesc;
  }

  @NonNull
  public static MailActivityOverviewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MailActivityOverviewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a null root the top view's
    // layout parameters are not resolved against any parent.
    return ViewDataBinding.<MailActivityOverviewSearchBinding>inflateInternal(inflater, R.layout.mail_activity_overview_search, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityOverviewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MailActivityOverviewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<MailActivityOverviewSearchBinding>inflateInternal(inflater, R.layout.mail_activity_overview_search, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new copy.
   */
  public static MailActivityOverviewSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MailActivityOverviewSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from mail_activity_overview_search, since
    // that layout id is what the base class uses to find the binding.
    return (MailActivityOverviewSearchBinding)bind(component, view, R.layout.mail_activity_overview_search);
  }
}
