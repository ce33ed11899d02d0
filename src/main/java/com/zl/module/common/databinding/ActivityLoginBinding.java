/*
 * Holds typed references to the eleven id-bearing views of the activity_login layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in the base class's inflateInternal or bind, always with R.layout.activity_login. A
 * subclass such as ActivityLoginBindingImpl fills the fields through the protected constructor.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.common.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Each view field is public and final, set exactly once by the constructor and never reassigned
   * afterwards.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final LinearLayout btnNoAccount;

  @NonNull
  public final ImageView btnShowPwd;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final EditText edtAccount;

  @NonNull
  public final EditText edtCompanyId;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView rbChecked;

  @NonNull
  public final TextView txtAgreement;

  @NonNull
  public final TextView txtNoAccount;

  /**
   * Parameters come in name order, not layout order, so a subclass must pass each view in exactly
   * this position; swapping two of the same type, such as the three EditText views, would still
   * compile but wire the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogin, LinearLayout btnNoAccount, ImageView btnShowPwd,
      LinearLayout centerLayout, EditText edtAccount, EditText edtCompanyId, EditText edtPassword,
      ImageView imgLogo, ImageView rbChecked, TextView txtAgreement, TextView txtNoAccount) {
    // The base class gets the binding component, root view and number of observed local fields
    // before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnNoAccount = btnNoAccount;
    this.btnShowPwd = btnShowPwd;
    this.centerLayout = centerLayout;
    this.edtAccount = edtAccount;
    this.edtCompanyId = edtCompanyId;
    this.edtPassword = edtPassword;
    this.imgLogo = imgLogo;
    this.rbChecked = rbChecked;
    this.txtAgreement = txtAgreement;
    this.txtNoAccount = txtNoAccount;
  }

  /**
   * With a non-null root and attachToRoot false, root only supplies layout parameters; with true,
   * the inflated view is also added to root.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal's result be returned as this type without a
    // cast.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new view is not attached and gets no layout parameters from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.activity_login, the layout id
    // handed to the base bind call.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
