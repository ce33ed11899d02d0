/*
 * Binds the mail_item_overview_mail_receive layout, whose root is a LinearLayout holding four
 * TextViews. inflate produces the view tree and passes it to bind. bind resolves txtContent,
 * txtReceiver, txtSubject and txtTime in that order and constructs the binding only when all four
 * exist.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.mail.R;

public final class MailItemOverviewMailReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtReceiver;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtTime;

  private MailItemOverviewMailReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtContent, @NonNull TextView txtReceiver, @NonNull TextView txtSubject,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.txtContent = txtContent;
    this.txtReceiver = txtReceiver;
    this.txtSubject = txtSubject;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and stored, typed so callers need no cast of
    // their own.
    return rootView;
  }

  @NonNull
  public static MailItemOverviewMailReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemOverviewMailReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null it shapes the root's layout params even though attach is false here.
    // Attaching waits for the addView call.
    View root = inflater.inflate(R.layout.mail_item_overview_mail_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemOverviewMailReceiveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // If txtContent and txtReceiver are found but txtSubject is missing, control leaves the block
    // holding R.id.txtSubject, and txtTime is never looked up.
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

      // A root that is not a LinearLayout fails this cast with ClassCastException, not with the
      // missing-view message.
      return new MailItemOverviewMailReceiveBinding((LinearLayout) rootView, txtContent, txtReceiver,
          txtSubject, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
