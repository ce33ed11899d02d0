/*
 * Gives typed access to the move-choice screen's toolbar and its two title-plus-list pairs. The
 * static inflate and bind methods all send the layout id mail_activity_move_choose into the data
 * binding library. The library creates the concrete subclass and hands it the found views through
 * the protected constructor, where each public field is set once.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.mail.R;

/**
 * Binding for R.layout.mail_activity_move_choose.
 */
public abstract class MailActivityMoveChooseBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbar topBar;

  @NonNull
  public final TextView txtSubtitle1;

  @NonNull
  public final RecyclerView rcyList1;

  @NonNull
  public final TextView txtSubtitle2;

  @NonNull
  public final RecyclerView rcyList2;

  /**
   * The subclass passes 0 for _localFieldCount, so no observable fields are tracked. The views
   * arrive in the same order as layout slots 1 to 5.
   */
  protected MailActivityMoveChooseBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar topBar, TextView txtSubtitle1, RecyclerView rcyList1, TextView txtSubtitle2, RecyclerView rcyList2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.txtSubtitle1 = txtSubtitle1;
    this.rcyList1 = rcyList1;
    this.txtSubtitle2 = txtSubtitle2;
    this.rcyList2 = rcyList2;
  }

  /**
   * Uses the default component. root and attachToRoot work as in LayoutInflater, so with
   * attachToRoot false the root only supplies layout parameters.
   */
  @NonNull
  public static MailActivityMoveChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityMoveChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityMoveChooseBinding>inflateInternal(inflater, R.layout.mail_activity_move_choose, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityMoveChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityMoveChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MailActivityMoveChooseBinding>inflateInternal(inflater, R.layout.mail_activity_move_choose, null, false, component);
  }

  /**
   * Wraps a view already inflated from mail_activity_move_choose, using the default component.
   */
  public static MailActivityMoveChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityMoveChooseBinding bind(@NonNull View view, @Nullable Object component) {
    return (MailActivityMoveChooseBinding)bind(component, view, R.layout.mail_activity_move_choose);
  }
}
