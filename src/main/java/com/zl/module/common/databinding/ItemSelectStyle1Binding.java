/*
 * Declares the abstract data-binding holder for item_select_style_1, with public imgSelectStatus
 * and txtItem references and static factories that inflate the layout or bind an existing view.
 * The non-deprecated forms pass DataBindingUtil's default component. Every path reaches
 * ViewDataBinding's inflateInternal or bind, which supply the concrete subclass for this layout
 * id.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.common.R;

public abstract class ItemSelectStyle1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSelectStatus;

  @NonNull
  public final TextView txtItem;

  /**
   * Only a subclass calls this, handing in child views it has already found; the base constructor
   * records the binding component and root.
   */
  protected ItemSelectStyle1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSelectStatus, TextView txtItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSelectStatus = imgSelectStatus;
    this.txtItem = txtItem;
  }

  @NonNull
  public static ItemSelectStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates against root, attaching only when attachToRoot is true; when not attaching, root
    // still supplies layout params.
    return ViewDataBinding.<ItemSelectStyle1Binding>inflateInternal(inflater, R.layout.item_select_style_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectStyle1Binding>inflateInternal(inflater, R.layout.item_select_style_1, null, false, component);
  }

  public static ItemSelectStyle1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectStyle1Binding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must come from item_select_style_1.
    return (ItemSelectStyle1Binding)bind(component, view, R.layout.item_select_style_1);
  }
}
