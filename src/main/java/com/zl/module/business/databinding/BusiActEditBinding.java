/*
 * Gives typed access to the views of the busi_act_edit layout: a LinearLayout contentLayout and a
 * CommonToolbar toolbar, kept as final fields that a subclass fills in once through the protected
 * constructor. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree that was already
 * inflated from busi_act_edit. The short overloads supply DataBindingUtil's default component and
 * delegate to the longer @Deprecated forms.
 */
package com.zl.module.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.business.R;
import com.zl.module.common.widget.toolbar.CommonToolbar;

public abstract class BusiActEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CommonToolbar toolbar;

  /**
   * Only subclasses call this, passing views they have already looked up, so the public fields are
   * never reassigned after construction.
   */
  protected BusiActEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, CommonToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static BusiActEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot through means a non-null root with true adds the inflated tree to that
    // parent.
    return ViewDataBinding.<BusiActEditBinding>inflateInternal(inflater, R.layout.busi_act_edit, root, attachToRoot, component);
  }

  @NonNull
  public static BusiActEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusiActEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<BusiActEditBinding>inflateInternal(inflater, R.layout.busi_act_edit, null, false, component);
  }

  public static BusiActEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusiActEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from busi_act_edit, the layout id passed here.
    return (BusiActEditBinding)bind(component, view, R.layout.busi_act_edit);
  }
}
