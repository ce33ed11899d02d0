/*
 * Gives typed access to the log text and time views of the mail_item_approve_log layout, whose
 * root is a ConstraintLayout. Either inflate overload inflates the layout and passes the root to
 * bind. bind resolves txtLog and then txtTime, and it either returns a new binding or throws an
 * exception naming the first missing id.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.mail.R;

public final class MailItemApproveLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtLog;

  @NonNull
  public final TextView txtTime;

  private MailItemApproveLogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtLog,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.txtLog = txtLog;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemApproveLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root is not added anywhere and the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemApproveLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; adding is done explicitly, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mail_item_approve_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemApproveLogBinding bind(@NonNull View rootView) {
    int id;
    // If txtLog is missing, the break skips the txtTime lookup, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.txtLog;
      TextView txtLog = rootView.findViewById(id);
      if (txtLog == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast needs the bound root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown.
      return new MailItemApproveLogBinding((ConstraintLayout) rootView, txtLog, txtTime);
    }
    // getResourceName turns the stored id into a name such as package:id/txtTime for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
