/*
 * Holds the four views of the sender-detail dialog inside a NestedScrollView root: a cancel text,
 * a list of email addresses and two text fields for the mail's time and title. inflate creates the
 * tree and passes it to bind. bind searches for each id in order and returns a holder only if all
 * are found, otherwise it throws with the first absent id.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zl.module.mail.R;

public final class MailDialogMailFromDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RecyclerView rcyEmailAddr;

  @NonNull
  public final TextView txtMailTime;

  @NonNull
  public final TextView txtMailTitle;

  private MailDialogMailFromDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnCancel, @NonNull RecyclerView rcyEmailAddr,
      @NonNull TextView txtMailTime, @NonNull TextView txtMailTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rcyEmailAddr = rcyEmailAddr;
    this.txtMailTime = txtMailTime;
    this.txtMailTitle = txtMailTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MailDialogMailFromDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailDialogMailFromDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params suited to
    // that parent. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.mail_dialog_mail_from_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailDialogMailFromDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the constructor call with id still set to that view's id. For
    // example, an absent rcyEmailAddr stops the search before txtMailTime.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rcyEmailAddr;
      RecyclerView rcyEmailAddr = rootView.findViewById(id);
      if (rcyEmailAddr == null) {
        break missingId;
      }

      id = R.id.txtMailTime;
      TextView txtMailTime = rootView.findViewById(id);
      if (txtMailTime == null) {
        break missingId;
      }

      id = R.id.txtMailTitle;
      TextView txtMailTitle = rootView.findViewById(id);
      if (txtMailTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed; any other type throws
      // ClassCastException.
      return new MailDialogMailFromDetailBinding((NestedScrollView) rootView, btnCancel,
          rcyEmailAddr, txtMailTime, txtMailTitle);
    }
    // Builds the error message from the resource name of the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
