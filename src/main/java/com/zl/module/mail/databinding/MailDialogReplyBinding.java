/*
 * Holds the three views of the reply dialog under a LinearLayout root: a send text, a multi-line
 * input and a recipient label. inflate builds the view tree and passes it to bind. bind looks each
 * id up in turn and throws on the first one it cannot find, so a returned holder has all three
 * fields set.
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

import com.zl.module.common.widget.MultiLineEditText;
import com.zl.module.mail.R;

public final class MailDialogReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final MultiLineEditText edtContent;

  @NonNull
  public final TextView txtMailTo;

  private MailDialogReplyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull MultiLineEditText edtContent, @NonNull TextView txtMailTo) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtContent = edtContent;
    this.txtMailTo = txtMailTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailDialogReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailDialogReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root that parent's layout params, while attaching waits
    // for the check below. A true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.mail_dialog_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailDialogReplyBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view currently being searched for, so a break reports exactly that view. If
    // btnSend is absent, neither of the other two is looked up.
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtContent;
      // The result is assigned to MultiLineEditText, so a view of another class carrying this id
      // throws ClassCastException instead of being skipped.
      MultiLineEditText edtContent = rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.txtMailTo;
      TextView txtMailTo = rootView.findViewById(id);
      if (txtMailTo == null) {
        break missingId;
      }

      return new MailDialogReplyBinding((LinearLayout) rootView, btnSend, edtContent, txtMailTo);
    }
    // Reports the absent view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
