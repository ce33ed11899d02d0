/*
 * Binds the mail_item_overview_mail_send layout: a FrameLayout root and five TextViews. Either
 * inflate overload ends in bind, and bind can also be used on its own for a view that already
 * exists. Construction succeeds only when every one of the five ids resolves, so callers can use
 * the public fields without null checks.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.mail.R;

public final class MailItemOverviewMailSendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtReceiver;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUserName;

  private MailItemOverviewMailSendBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtContent, @NonNull TextView txtReceiver, @NonNull TextView txtSubject,
      @NonNull TextView txtTime, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.txtContent = txtContent;
    this.txtReceiver = txtReceiver;
    this.txtSubject = txtSubject;
    this.txtTime = txtTime;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemOverviewMailSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemOverviewMailSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the call returns the new root instead of parent, which is what bind
    // needs. The root is then added to parent explicitly when attachToParent is true, and parent
    // must be non-null for that.
    View root = inflater.inflate(R.layout.mail_item_overview_mail_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemOverviewMailSendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Lookups run txtContent, txtReceiver, txtSubject, txtTime, txtUserName. A break after any of
    // them skips the rest and carries that id to the error path.
    missingId: {
      id = R.id.txtContent;
      TextView txtContent = (TextView) rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtReceiver;
      TextView txtReceiver = (TextView) rootView.findViewById(id);
      if (txtReceiver == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = (TextView) rootView.findViewById(id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = (TextView) rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = (TextView) rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      return new MailItemOverviewMailSendBinding((FrameLayout) rootView, txtContent, txtReceiver,
          txtSubject, txtTime, txtUserName);
    }
    // For an absent txtUserName, the message is the fixed prefix followed by the resource name
    // ending in id/txtUserName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
