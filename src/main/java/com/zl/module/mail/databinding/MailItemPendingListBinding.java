/*
 * Binds the mail_item_pending_list layout, a RelativeLayout root with four TextViews. Views reach
 * bind either from inflate or directly from a caller. bind returns a binding only if txtDate,
 * txtSubject, txtTitle and txtUserName are all found.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.mail.R;

public final class MailItemPendingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserName;

  private MailItemPendingListBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtDate,
      @NonNull TextView txtSubject, @NonNull TextView txtTitle, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.txtDate = txtDate;
    this.txtSubject = txtSubject;
    this.txtTitle = txtTitle;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemPendingListBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemPendingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root itself for bind. The parent, when given,
    // only contributes layout params until addView attaches it.
    View root = inflater.inflate(R.layout.mail_item_pending_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemPendingListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Every null result breaks to the shared throw. For example, a missing txtTitle leaves id as
    // R.id.txtTitle, and txtUserName is never looked up.
    missingId: {
      id = R.id.txtDate;
      TextView txtDate = (TextView) rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = (TextView) rootView.findViewById(id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = (TextView) rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a RelativeLayout; otherwise
      // ClassCastException is thrown.
      return new MailItemPendingListBinding((RelativeLayout) rootView, txtDate, txtSubject, txtTitle,
          txtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
