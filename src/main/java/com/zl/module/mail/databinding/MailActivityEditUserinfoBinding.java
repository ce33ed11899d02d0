/*
 * Gives typed access to layout R.layout.mail_activity_edit_userinfo. That layout holds three
 * EditText fields, a CircleImageView, two RoundTextView buttons, a toolbar and two LinearLayout
 * containers, one of them with a TextView inside it. inflate creates the tree from the layout, and
 * bind attaches to one that already exists. The short overloads add
 * DataBindingUtil.getDefaultComponent() and call the component-taking forms, which pass the layout
 * id to ViewDataBinding. The fields are assigned once by the constructor that a subclass calls,
 * and they are final after that.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.common.widget.toolbar.CommonToolbar;
import com.zl.module.mail.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract so that a subclass can locate the views and pass them up. Callers use the public fields
 * directly, for example edtName to read typed text.
 */
public abstract class MailActivityEditUserinfoBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnFinish;

  @NonNull
  public final RoundTextView btnUploadAvatar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final TextView txtLoadingText;

  protected MailActivityEditUserinfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView btnFinish, RoundTextView btnUploadAvatar,
      LinearLayout contentLayout, EditText edtMobile, EditText edtName, EditText edtUserName,
      CircleImageView imgHead, LinearLayout loadingLayout, CommonToolbar toolbar,
      TextView txtLoadingText) {
    // The base class keeps the component and root view. The count says how many observable fields
    // the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.btnUploadAvatar = btnUploadAvatar;
    this.contentLayout = contentLayout;
    this.edtMobile = edtMobile;
    this.edtName = edtName;
    this.edtUserName = edtUserName;
    this.imgHead = imgHead;
    this.loadingLayout = loadingLayout;
    this.toolbar = toolbar;
    this.txtLoadingText = txtLoadingText;
  }

  @NonNull
  public static MailActivityEditUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is optional; attachToRoot chooses between adding the tree to root and only borrowing
    // root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityEditUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MailActivityEditUserinfoBinding>inflateInternal(inflater, R.layout.mail_activity_edit_userinfo, root, attachToRoot, component);
  }

  @NonNull
  public static MailActivityEditUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is the one set through DataBindingUtil, and it may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MailActivityEditUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller owns the placement of the
    // returned root.
    return ViewDataBinding.<MailActivityEditUserinfoBinding>inflateInternal(inflater, R.layout.mail_activity_edit_userinfo, null, false, component);
  }

  public static MailActivityEditUserinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MailActivityEditUserinfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the binding matched by this layout id. The cast assumes the view was
    // inflated from this layout.
    return (MailActivityEditUserinfoBinding)bind(component, view, R.layout.mail_activity_edit_userinfo);
  }
}
