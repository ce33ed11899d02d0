/*
 * Exposes the four views of the mail_activity_checkstate layout as typed public fields. The static
 * inflate and bind methods pass this layout's id and the default or a given binding component to
 * ViewDataBinding. ViewDataBinding builds the concrete subclass, which fills the fields through
 * the protected constructor.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.mail.R;

public abstract class MailActivityCheckstateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnTest;

  @NonNull
  public final RecyclerView rcyCheckList;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final CommonToolbar toolbar;

  /**
   * Stores the views unchanged; the concrete subclass passes 0 for _localFieldCount because
   * nothing in this layout is observed.
   */
  protected MailActivityCheckstateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnTest, RecyclerView rcyCheckList, NestedScrollView scrollview,
      CommonToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTest = btnTest;
    this.rcyCheckList = rcyCheckList;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true, the inflated tree is also added to root; with false, root only
   * supplies layout params.
   */
  @NonNull
  public static MailActivityCheckstateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * behavior is same as {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static MailActivityCheckstateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding class that ViewDataBinding instantiates.
    return ViewDataBinding.<MailActivityCheckstateBinding>inflateInternal(inflater, R.layout.mail_activity_checkstate, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the top view are ignored until the caller
   * attaches it.
   */
  @NonNull
  public static MailActivityCheckstateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * behavior is same as {@link #inflate(LayoutInflater)}.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static MailActivityCheckstateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MailActivityCheckstateBinding>inflateInternal(inflater, R.layout.mail_activity_checkstate, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the view must be the layout's top view.
   */
  public static MailActivityCheckstateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * behavior is same as {@link #bind(View)}.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static MailActivityCheckstateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding class is resolved from the layout id, so this cast holds only when the view came
    // from mail_activity_checkstate.
    return (MailActivityCheckstateBinding)bind(component, view, R.layout.mail_activity_checkstate);
  }
}
