/*
 * Typed handles for the approve screen's three views: a toolbar, a segmented tab strip and a frame
 * container. Each static inflate or bind method resolves the layout by its resource id through
 * ViewDataBinding and returns an instance. That instance's final view fields are set once in the
 * constructor and stay fixed for its lifetime.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.mail.R;

/**
 * Binding for R.layout.mail_activity_approve.
 */
public abstract class MailActivityApproveBinding extends ViewDataBinding {
  /**
   * These fields are final and assigned only in the constructor, so each one keeps pointing at the
   * view found when the layout was inflated or bound.
   */
  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final SegmentTabLayout segmentTabLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * A subclass looks up and casts the views, then passes them in this parameter order; toolbar,
   * tab strip, container must line up with the fields.
   */
  protected MailActivityApproveBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonToolbar toolbar, SegmentTabLayout segmentTabLayout, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.segmentTabLayout = segmentTabLayout;
    this.container = container;
  }

  /**
   * Passes the default binding component. When attachToRoot is true, the inflated view is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static MailActivityApproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityApproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityApproveBinding>inflateInternal(inflater, R.layout.mail_activity_approve, root, attachToRoot, component);
  }

  /**
   * The root is null and attachToRoot is false here, so the inflated view has no parent and gets
   * no parent layout parameters.
   */
  @NonNull
  public static MailActivityApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityApproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MailActivityApproveBinding>inflateInternal(inflater, R.layout.mail_activity_approve, null, false, component);
  }

  /**
   * Wraps a root view of this layout that is already inflated, instead of inflating a new one, and
   * casts the result to this type.
   */
  public static MailActivityApproveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityApproveBinding bind(@NonNull View view, @Nullable Object component) {
    return (MailActivityApproveBinding)bind(component, view, R.layout.mail_activity_approve);
  }
}
