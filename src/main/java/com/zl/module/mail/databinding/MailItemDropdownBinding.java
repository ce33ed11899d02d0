/*
 * Binds the mail_item_dropdown layout, a RelativeLayout root holding a divider view, an image and
 * two text views, to typed fields. Either inflate overload inflates the layout and passes the root
 * to bind. bind finds centerLine, imgHead, txtMail and txtName by id in that order. It builds a
 * binding when every lookup succeeds and otherwise throws naming the first missing id. The final
 * fields keep each binding tied to one view tree.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.mail.R;

public final class MailItemDropdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View centerLine;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView txtMail;

  @NonNull
  public final TextView txtName;

  private MailItemDropdownBinding(@NonNull RelativeLayout rootView, @NonNull View centerLine,
      @NonNull ImageView imgHead, @NonNull TextView txtMail, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.imgHead = imgHead;
    this.txtMail = txtMail;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root comes back detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView call; the parent also
    // supplies layout parameters during inflation.
    View root = inflater.inflate(R.layout.mail_item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemDropdownBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks to the shared error path, where id still holds the id that failed.
    missingId: {
      // centerLine is looked up as a plain View, so whatever view type has this id passes the
      // check.
      id = R.id.centerLine;
      View centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.txtMail;
      TextView txtMail = rootView.findViewById(id);
      if (txtMail == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // Created only when all four views exist. The root must be a RelativeLayout for the cast.
      return new MailItemDropdownBinding((RelativeLayout) rootView, centerLine, imgHead, txtMail,
          txtName);
    }
    // Maps the failed id to a name like package:id/imgHead for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
