/*
 * Gives typed, non-null handles to the 34 views of the mail_fragment_overview layout. These
 * include a toolbar, a segment tab strip, a grid list, progress widgets and five numbered value
 * texts with matching line views. Only the static inflate and bind methods create an instance:
 * they hand R.layout.mail_fragment_overview to ViewDataBinding, which builds the layout's concrete
 * subclass. That subclass passes each view into the protected constructor. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zl.module.mail.R;

/**
 * Abstract, so only a subclass can call the constructor and instances come from the static
 * methods.
 */
public abstract class MailFragmentOverviewBinding extends ViewDataBinding {
  /**
   * The bottomLine fields are plain View, so only View methods such as setVisibility or
   * setBackgroundColor apply without a cast.
   */
  @NonNull
  public final View bottomLine1;

  @NonNull
  public final View bottomLine2;

  @NonNull
  public final View bottomLine3;

  @NonNull
  public final View bottomLine4;

  @NonNull
  public final View bottomLine5;

  @NonNull
  public final TextView btnAchievementLabel;

  @NonNull
  public final TextView btnDateRange;

  @NonNull
  public final TextView btnNextMonth;

  @NonNull
  public final TextView btnPreMonth;

  /**
   * btnSelect is a FrameLayout, unlike the TextView btn fields, so it offers no setText, though it
   * takes click listeners like any View.
   */
  @NonNull
  public final FrameLayout btnSelect;

  @NonNull
  public final LinearLayout cardContainer;

  /**
   * cardLayout and loadingLayout are both CardView; pick by name, since the types give no check.
   */
  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final LinearLayout dateTabs;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final CardView loadingLayout;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * pbLoading is a ProgressBar while pbProgress is a SeekBar. SeekBar extends ProgressBar, so
   * setProgress and setMax work on both, but only pbProgress responds to touch dragging.
   */
  @NonNull
  public final SeekBar pbProgress;

  @NonNull
  public final RecyclerView rcyGrid;

  /**
   * SegmentTabLayout comes from the FlycoTabLayout library, not from Material components.
   */
  @NonNull
  public final SegmentTabLayout segmentTabLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * topBar is a MaterialToolbar, so Toolbar methods such as setNavigationOnClickListener apply
   * directly.
   */
  @NonNull
  public final MaterialToolbar topBar;

  @NonNull
  public final TextView txtAchievementAmount;

  @NonNull
  public final TextView txtCurMonth;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtSelectedName;

  @NonNull
  public final TextView txtTargetAmount;

  /**
   * txtValue1 to txtValue5 share a type and differ only by name, as do bottomLine1 to bottomLine5.
   * Code that walks them in order must list them explicitly, since no array of them exists.
   */
  @NonNull
  public final TextView txtValue1;

  @NonNull
  public final TextView txtValue2;

  @NonNull
  public final TextView txtValue3;

  @NonNull
  public final TextView txtValue4;

  @NonNull
  public final TextView txtValue5;

  /**
   * Arguments follow the alphabetical field order. With fifteen TextView parameters, swapping two
   * still compiles but binds the wrong views.
   */
  protected MailFragmentOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine1, View bottomLine2, View bottomLine3, View bottomLine4, View bottomLine5,
      TextView btnAchievementLabel, TextView btnDateRange, TextView btnNextMonth,
      TextView btnPreMonth, FrameLayout btnSelect, LinearLayout cardContainer, CardView cardLayout,
      LinearLayout dateTabs, ImageView imgStatus, CardView loadingLayout, LinearLayout mainContent,
      ProgressBar pbLoading, SeekBar pbProgress, RecyclerView rcyGrid,
      SegmentTabLayout segmentTabLayout, SmartRefreshLayout smartRefreshLayout,
      LinearLayout statusLayout, MaterialToolbar topBar, TextView txtAchievementAmount,
      TextView txtCurMonth, TextView txtDesc, TextView txtProgress, TextView txtSelectedName,
      TextView txtTargetAmount, TextView txtValue1, TextView txtValue2, TextView txtValue3,
      TextView txtValue4, TextView txtValue5) {
    // _localFieldCount is handed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine1 = bottomLine1;
    this.bottomLine2 = bottomLine2;
    this.bottomLine3 = bottomLine3;
    this.bottomLine4 = bottomLine4;
    this.bottomLine5 = bottomLine5;
    this.btnAchievementLabel = btnAchievementLabel;
    this.btnDateRange = btnDateRange;
    this.btnNextMonth = btnNextMonth;
    this.btnPreMonth = btnPreMonth;
    this.btnSelect = btnSelect;
    this.cardContainer = cardContainer;
    this.cardLayout = cardLayout;
    this.dateTabs = dateTabs;
    this.imgStatus = imgStatus;
    this.loadingLayout = loadingLayout;
    this.mainContent = mainContent;
    this.pbLoading = pbLoading;
    this.pbProgress = pbProgress;
    this.rcyGrid = rcyGrid;
    this.segmentTabLayout = segmentTabLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusLayout = statusLayout;
    this.topBar = topBar;
    this.txtAchievementAmount = txtAchievementAmount;
    this.txtCurMonth = txtCurMonth;
    this.txtDesc = txtDesc;
    this.txtProgress = txtProgress;
    this.txtSelectedName = txtSelectedName;
    this.txtTargetAmount = txtTargetAmount;
    this.txtValue1 = txtValue1;
    this.txtValue2 = txtValue2;
    this.txtValue3 = txtValue3;
    this.txtValue4 = txtValue4;
    this.txtValue5 = txtValue5;
  }

  @NonNull
  public static MailFragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component; parent and attachToParent mean the same as in
    // LayoutInflater.inflate.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<MailFragmentOverviewBinding>inflateInternal(inflater, R.layout.mail_fragment_overview, parent, attachToParent, _bindingComponent);
  }

  @NonNull
  public static MailFragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailFragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and no attachment, the caller must add the root and give it layout
    // parameters.
    return ViewDataBinding.<MailFragmentOverviewBinding>inflateInternal(inflater, R.layout.mail_fragment_overview, null, false, _bindingComponent);
  }

  @NonNull
  public static MailFragmentOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailFragmentOverviewBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The base bind returns ViewDataBinding, so the result is cast back; view must be the root of
    // mail_fragment_overview.
    return (MailFragmentOverviewBinding)bind(_bindingComponent, view, R.layout.mail_fragment_overview);
  }
}
