/*
 * Holds the three text buttons of the reply-choice dialog, cancel, reply and reply-all, under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind looks each id up in
 * order and returns a holder only when all three are found; otherwise it throws an exception
 * naming the first absent id.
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

public final class MailDialogReplyChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnReply;

  @NonNull
  public final TextView btnReplyAll;

  private MailDialogReplyChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnReply, @NonNull TextView btnReplyAll) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReply = btnReply;
    this.btnReplyAll = btnReplyAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailDialogReplyChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailDialogReplyChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The add below happens only when attachToParent is
    // true, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.mail_dialog_reply_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailDialogReplyChooseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed search breaks out with id set to that view's id. For example, an absent btnReply
    // ends the search before btnReplyAll.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnReply;
      TextView btnReply = rootView.findViewById(id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.btnReplyAll;
      TextView btnReplyAll = rootView.findViewById(id);
      if (btnReplyAll == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new MailDialogReplyChooseBinding((LinearLayout) rootView, btnCancel, btnReply,
          btnReplyAll);
    }
    // Builds the exception message from the resource name of the first view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
