package com.zl.module.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.common.widget.textview.LoadMoreView;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.todo.R;

public abstract class TodoActivityMainBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order, matching the constructor parameters. A subclass
   * must follow that order when passing views, since they are matched only by position.
   */
  public final AppBarLayout appBar;

  public final LinearLayout bottomMenu;

  public final FloatingActionButton btnAdd;

  public final LinearLayout btnAll;

  public final TextView btnDelete;

  public final TextView btnExit;

  /**
   * The numbered fields come in sets of three with matching suffixes: btnLayout1, imgDrop1,
   * loadMore1, rcyList1, txtCount1 and txtLabel1 share suffix 1. rcyList, with no suffix, is a
   * separate list.
   */
  public final LinearLayout btnLayout1;

  public final LinearLayout btnLayout2;

  public final LinearLayout btnLayout3;

  public final NestedScrollView contentLayout;

  public final ImageView imgCheck;

  public final ImageView imgDrop1;

  public final ImageView imgDrop2;

  public final ImageView imgDrop3;

  /**
   * LoadMoreView and CommonToolbar come from the common module's widget package. The layout must
   * use those exact classes for these references to be assigned.
   */
  public final LoadMoreView loadMore1;

  public final LoadMoreView loadMore2;

  public final LoadMoreView loadMore3;

  public final RecyclerView rcyList;

  public final RecyclerView rcyList1;

  public final RecyclerView rcyList2;

  public final RecyclerView rcyList3;

  public final SmartRefreshLayout smartRefreshLayout;

  public final LinearLayout statusLayout;

  public final CommonToolbar topBar;

  public final TextView txtAll;

  public final RoundTextView txtCount1;

  public final RoundTextView txtCount2;

  public final RoundTextView txtCount3;

  public final TextView txtDesc;

  public final TextView txtLabel1;

  public final TextView txtLabel2;

  public final TextView txtLabel3;

  /**
   * Stores each view unchanged. _localFieldCount is handed to ViewDataBinding as the number of
   * observable fields to track.
   */
  protected TodoActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout bottomMenu, FloatingActionButton btnAdd,
      LinearLayout btnAll, TextView btnDelete, TextView btnExit, LinearLayout btnLayout1,
      LinearLayout btnLayout2, LinearLayout btnLayout3, NestedScrollView contentLayout,
      ImageView imgCheck, ImageView imgDrop1, ImageView imgDrop2, ImageView imgDrop3,
      LoadMoreView loadMore1, LoadMoreView loadMore2, LoadMoreView loadMore3, RecyclerView rcyList,
      RecyclerView rcyList1, RecyclerView rcyList2, RecyclerView rcyList3,
      SmartRefreshLayout smartRefreshLayout, LinearLayout statusLayout, CommonToolbar topBar,
      TextView txtAll, RoundTextView txtCount1, RoundTextView txtCount2, RoundTextView txtCount3,
      TextView txtDesc, TextView txtLabel1, TextView txtLabel2, TextView txtLabel3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomMenu = bottomMenu;
    this.btnAdd = btnAdd;
    this.btnAll = btnAll;
    this.btnDelete = btnDelete;
    this.btnExit = btnExit;
    this.btnLayout1 = btnLayout1;
    this.btnLayout2 = btnLayout2;
    this.btnLayout3 = btnLayout3;
    this.contentLayout = contentLayout;
    this.imgCheck = imgCheck;
    this.imgDrop1 = imgDrop1;
    this.imgDrop2 = imgDrop2;
    this.imgDrop3 = imgDrop3;
    this.loadMore1 = loadMore1;
    this.loadMore2 = loadMore2;
    this.loadMore3 = loadMore3;
    this.rcyList = rcyList;
    this.rcyList1 = rcyList1;
    this.rcyList2 = rcyList2;
    this.rcyList3 = rcyList3;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.topBar = topBar;
    this.txtAll = txtAll;
    this.txtCount1 = txtCount1;
    this.txtCount2 = txtCount2;
    this.txtCount3 = txtCount3;
    this.txtDesc = txtDesc;
    this.txtLabel1 = txtLabel1;
    this.txtLabel2 = txtLabel2;
    this.txtLabel3 = txtLabel3;
  }

  /**
   * attachToRoot true adds the inflated root to root; false only borrows root's layout parameters.
   */
  public static TodoActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static TodoActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (TodoActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.todo_activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, returning a detached root that the caller must add itself.
   */
  public static TodoActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static TodoActivityMainBinding inflate(LayoutInflater inflater,
      Object component) {
    return (TodoActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.todo_activity_main, null, false, component);
  }

  public static TodoActivityMainBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodoActivityMainBinding bind(View view, Object component) {
    // Calls ViewDataBinding's static bind, which takes the component first, rather than this
    // overload, so it does not loop.
    return (TodoActivityMainBinding)bind(component, view, R.layout.todo_activity_main);
  }
}
