/*
 * Declares the typed view fields for the upgrade_dialog data-binding layout and the static entry
 * points that create a binding for it. The inflate overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Those pass the layout id to ViewDataBinding.inflateInternal. The bind pair forwards the same way
 * to ViewDataBinding's bind. The data-binding runtime picks the concrete class from the layout id,
 * and UpgradeDialogBindingImpl is the subclass that fills these fields.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.common.R;

public abstract class UpgradeDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final RoundTextView btnCancel;

  @NonNull
  public final RoundTextView btnConfirm;

  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final TextView txtUpgradeFeature;

  @NonNull
  public final TextView txtUpgradeInfo;

  /**
   * Each view reference arrives already resolved from the subclass. _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected UpgradeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout background, RoundTextView btnCancel, RoundTextView btnConfirm,
      LinearLayout dialog, TextView txtUpgradeFeature, TextView txtUpgradeInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dialog = dialog;
    this.txtUpgradeFeature = txtUpgradeFeature;
    this.txtUpgradeInfo = txtUpgradeInfo;
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, inflation adds the layout to parent; otherwise parent only
    // supplies layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id tells the runtime which generated binding to build; the generic call casts the
    // result to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.upgrade_dialog, parent, attachToParent, component);
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, the same as passing null and false to the
    // three-argument overload.
    return ViewDataBinding.<UpgradeDialogBinding>inflateInternal(inflater, R.layout.upgrade_dialog, null, false, component);
  }

  public static UpgradeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpgradeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Starts from an existing view instead of inflating; the cast assumes the view came from
    // upgrade_dialog.
    return (UpgradeDialogBinding)bind(component, view, R.layout.upgrade_dialog);
  }
}
