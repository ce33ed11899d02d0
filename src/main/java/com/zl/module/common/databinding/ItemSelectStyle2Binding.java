/*
 * Declares the abstract data-binding holder for item_select_style_2. It exposes two image views, a
 * text view and a rounded text view as public fields, and offers static factories that inflate the
 * layout or wrap an existing view. Every factory funnels into ViewDataBinding's inflateInternal or
 * bind for layout id item_select_style_2, and the deprecated overloads take the binding component
 * explicitly.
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

import com.flyco.roundview.RoundTextView;
import com.zl.module.common.R;

public abstract class ItemSelectStyle2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgSelectStatus;

  @NonNull
  public final TextView txtItem;

  @NonNull
  public final RoundTextView txtType;

  /**
   * Stores the four child views a subclass passes in, after the base constructor records the
   * component, root and local field count.
   */
  protected ItemSelectStyle2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgExpand, ImageView imgSelectStatus, TextView txtItem, RoundTextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgExpand = imgExpand;
    this.imgSelectStatus = imgSelectStatus;
    this.txtItem = txtItem;
    this.txtType = txtType;
  }

  @NonNull
  public static ItemSelectStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one, then takes the
    // same path as the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectStyle2Binding>inflateInternal(inflater, R.layout.item_select_style_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root gets no container layout params and is not attached.
    return ViewDataBinding.<ItemSelectStyle2Binding>inflateInternal(inflater, R.layout.item_select_style_2, null, false, component);
  }

  public static ItemSelectStyle2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectStyle2Binding bind(@NonNull View view, @Nullable Object component) {
    // The downcast holds only for a view inflated from item_select_style_2.
    return (ItemSelectStyle2Binding)bind(component, view, R.layout.item_select_style_2);
  }
}
