package com.zl.module.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.zl.module.todo.R;

public abstract class TodoActivityDetailBinding extends ViewDataBinding {
  public final ImageView btnBack;

  /**
   * Several btn fields are RoundLinearLayout rows or TextViews rather than button widgets. Each
   * field's type must match the view in the layout, or the cast made when slots are mapped fails.
   */
  public final RoundLinearLayout btnDeadline;

  public final TextView btnEdit;

  public final RoundLinearLayout btnExecutor;

  public final RoundTextView btnFinish;

  public final TextView btnFold;

  public final ImageView btnMark;

  public final ImageView btnMore;

  public final RoundLinearLayout btnParticipant;

  public final RoundLinearLayout btnRemind;

  public final ImageView imgDeadline;

  public final ImageView imgExecutor;

  public final ImageView imgParticipant;

  public final ImageView imgRemind;

  public final RecyclerView rcyAttachment;

  public final RecyclerView rcyLog;

  public final RoundFrameLayout remarkLayout;

  public final TextView txtAttachmentTitle;

  public final TextView txtDeadline;

  public final TextView txtExecutor;

  public final TextView txtLabel1;

  public final TextView txtParticipant;

  public final TextView txtRemark;

  public final TextView txtRemind;

  public final TextView txtTitle;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the binding
   * tracks. The remaining parameters are assigned one to one to the fields, in alphabetical order.
   */
  protected TodoActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, RoundLinearLayout btnDeadline, TextView btnEdit,
      RoundLinearLayout btnExecutor, RoundTextView btnFinish, TextView btnFold, ImageView btnMark,
      ImageView btnMore, RoundLinearLayout btnParticipant, RoundLinearLayout btnRemind,
      ImageView imgDeadline, ImageView imgExecutor, ImageView imgParticipant, ImageView imgRemind,
      RecyclerView rcyAttachment, RecyclerView rcyLog, RoundFrameLayout remarkLayout,
      TextView txtAttachmentTitle, TextView txtDeadline, TextView txtExecutor, TextView txtLabel1,
      TextView txtParticipant, TextView txtRemark, TextView txtRemind, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnDeadline = btnDeadline;
    this.btnEdit = btnEdit;
    this.btnExecutor = btnExecutor;
    this.btnFinish = btnFinish;
    this.btnFold = btnFold;
    this.btnMark = btnMark;
    this.btnMore = btnMore;
    this.btnParticipant = btnParticipant;
    this.btnRemind = btnRemind;
    this.imgDeadline = imgDeadline;
    this.imgExecutor = imgExecutor;
    this.imgParticipant = imgParticipant;
    this.imgRemind = imgRemind;
    this.rcyAttachment = rcyAttachment;
    this.rcyLog = rcyLog;
    this.remarkLayout = remarkLayout;
    this.txtAttachmentTitle = txtAttachmentTitle;
    this.txtDeadline = txtDeadline;
    this.txtExecutor = txtExecutor;
    this.txtLabel1 = txtLabel1;
    this.txtParticipant = txtParticipant;
    this.txtRemark = txtRemark;
    this.txtRemind = txtRemind;
    this.txtTitle = txtTitle;
  }

  /**
   * Inflates into root. When attachToRoot is true the new view is added to root; otherwise root
   * only supplies layout parameters.
   */
  public static TodoActivityDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static TodoActivityDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the detail layout and returns its binding. The cast holds because
    // that layout's binding extends this class.
    return (TodoActivityDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.todo_activity_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  public static TodoActivityDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static TodoActivityDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passing null and false returns a detached root, which the caller must add to a hierarchy.
    return (TodoActivityDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.todo_activity_detail, null, false, component);
  }

  public static TodoActivityDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodoActivityDetailBinding bind(View view, Object component) {
    // Java resolves this call to ViewDataBinding's static bind, because the component comes first
    // in the argument order. It therefore does not recurse into this method.
    return (TodoActivityDetailBinding)bind(component, view, R.layout.todo_activity_detail);
  }
}
