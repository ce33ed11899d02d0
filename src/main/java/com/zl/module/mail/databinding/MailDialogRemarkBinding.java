/*
 * Holds the six views of the remark dialog under a FrameLayout root: a divider, cancel and confirm
 * texts, an input field, a remaining-count label and a title. Both inflate overloads build the
 * tree and call bind. bind finds each view by id in a fixed order and throws at the first id it
 * cannot find, so any holder it returns has every field populated.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.mail.R;

public final class MailDialogRemarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts whatever widget carries this id.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final TextView txtLeftCount;

  @NonNull
  public final TextView txtTitle;

  private MailDialogRemarkBinding(@NonNull FrameLayout rootView, @NonNull View bottomLine,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull EditText edtInput,
      @NonNull TextView txtLeftCount, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.edtInput = edtInput;
    this.txtLeftCount = txtLeftCount;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailDialogRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailDialogRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately below and throws
    // NullPointerException if requested with a null parent.
    View root = inflater.inflate(R.layout.mail_dialog_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailDialogRemarkBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so when btnConfirm is absent, for instance, id
    // equals R.id.btnConfirm at the throw and the later lookups are skipped.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edtInput;
      EditText edtInput = rootView.findViewById(id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.txtLeftCount;
      TextView txtLeftCount = rootView.findViewById(id);
      if (txtLeftCount == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Assumes a FrameLayout root; another root class throws ClassCastException here.
      return new MailDialogRemarkBinding((FrameLayout) rootView, bottomLine, btnCancel, btnConfirm,
          edtInput, txtLeftCount, txtTitle);
    }
    // Turns the failing numeric id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
