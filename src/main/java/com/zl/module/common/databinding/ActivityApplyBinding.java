/*
 * Gives typed access to the eleven views of activity_apply: an ImageView, a LinearLayout, two
 * RoundTextViews, two TextViews and five EditTexts. The Impl supplies them through the constructor
 * in this order. The static inflate and bind methods return instances keyed by
 * R.layout.activity_apply.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.flyco.roundview.RoundTextView;

import com.zl.module.common.R;

/**
 * Binding for R.layout.activity_apply.
 */
public abstract class ActivityApplyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rbChecked;

  @NonNull
  public final LinearLayout btnHaveAccount;

  /**
   * RoundTextView comes from the flyco roundview library; the layout's element must be that type
   * for the Impl's cast to succeed.
   */
  @NonNull
  public final RoundTextView btnApply;

  @NonNull
  public final RoundTextView btnSendCaptcha;

  @NonNull
  public final TextView txtAgreement;

  @NonNull
  public final TextView txtHaveAccount;

  @NonNull
  public final EditText edtCompany;

  @NonNull
  public final EditText edtContact;

  @NonNull
  public final EditText edtMail;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtCaptcha;

  /**
   * Parameter order is fixed by the Impl's call, which passes slots 1 to 11 in this order with
   * _localFieldCount 0.
   */
  protected ActivityApplyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView rbChecked, LinearLayout btnHaveAccount, RoundTextView btnApply, RoundTextView btnSendCaptcha, TextView txtAgreement, TextView txtHaveAccount, EditText edtCompany, EditText edtContact, EditText edtMail, EditText edtPhone, EditText edtCaptcha) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbChecked = rbChecked;
    this.btnHaveAccount = btnHaveAccount;
    this.btnApply = btnApply;
    this.btnSendCaptcha = btnSendCaptcha;
    this.txtAgreement = txtAgreement;
    this.txtHaveAccount = txtHaveAccount;
    this.edtCompany = edtCompany;
    this.edtContact = edtContact;
    this.edtMail = edtMail;
    this.edtPhone = edtPhone;
    this.edtCaptcha = edtCaptcha;
  }

  @NonNull
  public static ActivityApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree joins root as well as being bound.
    return ViewDataBinding.<ActivityApplyBinding>inflateInternal(inflater, R.layout.activity_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent; the caller attaches the returned root.
    return ViewDataBinding.<ActivityApplyBinding>inflateInternal(inflater, R.layout.activity_apply, null, false, component);
  }

  public static ActivityApplyBinding bind(@NonNull View view) {
    // Binds an already inflated activity_apply root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the inflated root of activity_apply with its layout tag intact.
    return (ActivityApplyBinding)bind(component, view, R.layout.activity_apply);
  }
}
