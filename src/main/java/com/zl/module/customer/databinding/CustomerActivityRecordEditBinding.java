/*
 * Typed binding for customer_activity_record_edit, exposing fifteen views as public final fields.
 * These are four RoundTextView buttons, two FrameLayout selectors, a plain View line, an EditText,
 * a RecyclerView, a CommonToolbar and five TextViews. The constructor stores them once; this class
 * sets no listener, text or adapter. The inflate overloads pass this layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads pass it to ViewDataBinding.bind, with
 * DataBindingUtil.getDefaultComponent() supplied when no component is given.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.flyco.roundview.RoundTextView;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import com.zl.module.customer.R;

/**
 * Binding for R.layout.customer_activity_record_edit.
 */
public abstract class CustomerActivityRecordEditBinding extends ViewDataBinding {
  /**
   * btnMeet, btnPhone, btnQuickRecord and btnSocial are RoundTextViews from the com.flyco
   * roundview library. Their click handling is attached by callers.
   */
  @NonNull
  public final RoundTextView btnMeet;

  @NonNull
  public final RoundTextView btnPhone;

  @NonNull
  public final RoundTextView btnQuickRecord;

  /**
   * btnSelectContact and btnSelectTime are typed as FrameLayout rather than as buttons, and
   * callers set their listeners on the frames.
   */
  @NonNull
  public final FrameLayout btnSelectContact;

  @NonNull
  public final FrameLayout btnSelectTime;

  @NonNull
  public final RoundTextView btnSocial;

  /**
   * contactLine is typed as a plain View, so only View methods such as setVisibility are available
   * without a cast.
   */
  @NonNull
  public final View contactLine;

  /**
   * The binding never reads or writes this field's text; callers read getText() themselves.
   */
  @NonNull
  public final EditText edtContent;

  @NonNull
  public final RecyclerView rcyAttachList;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtContact;

  @NonNull
  public final TextView txtContactLabel;

  @NonNull
  public final TextView txtLabel1;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUploadLabel;

  /**
   * The parameters after _localFieldCount are in alphabetical order of the field names. Several
   * neighbours share a type (four RoundTextViews, two FrameLayouts, five TextViews), so a swapped
   * argument would compile and silently bind the wrong view.
   */
  protected CustomerActivityRecordEditBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundTextView btnMeet, RoundTextView btnPhone, RoundTextView btnQuickRecord, FrameLayout btnSelectContact, FrameLayout btnSelectTime, RoundTextView btnSocial, View contactLine, EditText edtContent, RecyclerView rcyAttachList, CommonToolbar toolbar, TextView txtContact, TextView txtContactLabel, TextView txtLabel1, TextView txtTime, TextView txtUploadLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMeet = btnMeet;
    this.btnPhone = btnPhone;
    this.btnQuickRecord = btnQuickRecord;
    this.btnSelectContact = btnSelectContact;
    this.btnSelectTime = btnSelectTime;
    this.btnSocial = btnSocial;
    this.contactLine = contactLine;
    this.edtContent = edtContent;
    this.rcyAttachList = rcyAttachList;
    this.toolbar = toolbar;
    this.txtContact = txtContact;
    this.txtContactLabel = txtContactLabel;
    this.txtLabel1 = txtLabel1;
    this.txtTime = txtTime;
    this.txtUploadLabel = txtUploadLabel;
  }

  @NonNull
  public static CustomerActivityRecordEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityRecordEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout params; a null root makes
    // attachToRoot irrelevant.
    return ViewDataBinding.<CustomerActivityRecordEditBinding>inflateInternal(inflater, R.layout.customer_activity_record_edit, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerActivityRecordEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerActivityRecordEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomerActivityRecordEditBinding>inflateInternal(inflater, R.layout.customer_activity_record_edit, null, false, component);
  }

  public static CustomerActivityRecordEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerActivityRecordEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that must be the root of a customer_activity_record_edit
    // tree.
    return (CustomerActivityRecordEditBinding)bind(component, view, R.layout.customer_activity_record_edit);
  }
}
