/*
 * Wraps a view inflated from mail_item_message_notice with typed references to its RelativeLayout
 * root, two TextViews and a RoundFrameLayout. Both inflate overloads end in bind. bind resolves
 * every child by id before the private constructor runs, so a returned binding never holds a null
 * field.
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

import com.flyco.roundview.RoundFrameLayout;
import com.zl.module.mail.R;

public final class MailItemMessageNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtMsgTime;

  @NonNull
  public final TextView txtMsgTitle;

  @NonNull
  public final RoundFrameLayout unreadTip;

  private MailItemMessageNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtMsgTime, @NonNull TextView txtMsgTitle,
      @NonNull RoundFrameLayout unreadTip) {
    this.rootView = rootView;
    this.txtMsgTime = txtMsgTime;
    this.txtMsgTitle = txtMsgTitle;
    this.unreadTip = unreadTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params. Attaching
    // happens through addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.mail_item_message_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemMessageNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // A failed lookup breaks out here with id still set to the view that was not found. For
    // example, if txtMsgTitle is absent, id equals R.id.txtMsgTitle when the throw is reached.
    missingId: {
      id = R.id.txtMsgTime;
      TextView txtMsgTime = (TextView) rootView.findViewById(id);
      if (txtMsgTime == null) {
        break missingId;
      }

      id = R.id.txtMsgTitle;
      TextView txtMsgTitle = (TextView) rootView.findViewById(id);
      if (txtMsgTitle == null) {
        break missingId;
      }

      id = R.id.unreadTip;
      RoundFrameLayout unreadTip = (RoundFrameLayout) rootView.findViewById(id);
      if (unreadTip == null) {
        break missingId;
      }

      return new MailItemMessageNoticeBinding((RelativeLayout) rootView, txtMsgTime, txtMsgTitle,
          unreadTip);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so in that case the
    // message ends in id/txtMsgTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
