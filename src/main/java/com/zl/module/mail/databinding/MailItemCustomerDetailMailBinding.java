/*
 * Binds the mail_item_customer_detail_mail layout, a LinearLayout root with one image and three
 * text views, to typed fields. Each inflate overload inflates the layout and passes the result to
 * bind. bind looks the children up by id, in the order imgHead, txtRecordText, txtTime, txtTitle.
 * It returns a new binding when every lookup succeeds and throws as soon as one fails. The fields
 * are final, so a binding stays tied to the tree it was built on.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.mail.R;

public final class MailItemCustomerDetailMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView txtRecordText;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  private MailItemCustomerDetailMailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgHead, @NonNull TextView txtRecordText, @NonNull TextView txtTime,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.txtRecordText = txtRecordText;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemCustomerDetailMailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is returned detached, and layout parameters of the XML root are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemCustomerDetailMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.mail_item_customer_detail_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemCustomerDetailMailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for all failures. id keeps the id of the lookup that
    // failed, so the thrown message names exactly that view.
    missingId: {
      id = R.id.imgHead;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.txtRecordText;
      TextView txtRecordText = rootView.findViewById(id);
      if (txtRecordText == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Built only after all four checks pass. The cast requires a LinearLayout root.
      return new MailItemCustomerDetailMailBinding((LinearLayout) rootView, imgHead, txtRecordText,
          txtTime, txtTitle);
    }
    // Resolves the failing id to a name such as package:id/txtTime for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
