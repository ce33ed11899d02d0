/*
 * Binds the mail_item_msg_center layout, exposing its RelativeLayout root, two TextViews and an
 * unread marker held as a plain View. Inflation and binding follow the same path: inflate creates
 * the views, then bind checks the three ids in order and either builds the instance or throws.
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

public final class MailItemMsgCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  /**
   * Typed only as View, so bind accepts whatever widget carries the unreadTip id without a cast.
   */
  @NonNull
  public final View unreadTip;

  private MailItemMsgCenterBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtName,
      @NonNull TextView txtTime, @NonNull View unreadTip) {
    this.rootView = rootView;
    this.txtName = txtName;
    this.txtTime = txtTime;
    this.unreadTip = unreadTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mail_item_msg_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemMsgCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.txtName;
      TextView txtName = (TextView) rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = (TextView) rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.unreadTip;
      View unreadTip = rootView.findViewById(id);
      if (unreadTip == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout; otherwise a
      // ClassCastException is thrown rather than the missing-view error.
      return new MailItemMsgCenterBinding((RelativeLayout) rootView, txtName, txtTime, unreadTip);
    }
    // Reached only through a break, so id names the first of txtName, txtTime and unreadTip that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
