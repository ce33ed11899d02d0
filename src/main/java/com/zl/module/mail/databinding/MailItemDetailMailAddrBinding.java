/*
 * Gives typed access to the mail_item_detail_mail_addr layout: a LinearLayout root holding a
 * RoundTextView label and two plain text views. Both inflate overloads inflate the layout and hand
 * the root to bind. bind looks up txtCustomerLabel, txtTitle and txtValue in that order. It builds
 * the binding when all exist and otherwise throws with the name of the first one missing.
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

import com.flyco.roundview.RoundTextView;
import com.zl.module.mail.R;

public final class MailItemDetailMailAddrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView txtCustomerLabel;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtValue;

  private MailItemDetailMailAddrBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView txtCustomerLabel, @NonNull TextView txtTitle,
      @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.txtCustomerLabel = txtCustomerLabel;
    this.txtTitle = txtTitle;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemDetailMailAddrBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; nothing is attached and no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemDetailMailAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gets layout parameters from the parent; the explicit
    // addView below requires parent to be non-null when attaching.
    View root = inflater.inflate(R.layout.mail_item_detail_mail_addr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemDetailMailAddrBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break jumps past the return. Because id was set just before that
    // lookup, the error names the missing view, for example txtTitle when the label was found but
    // the title was not.
    missingId: {
      id = R.id.txtCustomerLabel;
      RoundTextView txtCustomerLabel = rootView.findViewById(id);
      if (txtCustomerLabel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException for any other type.
      return new MailItemDetailMailAddrBinding((LinearLayout) rootView, txtCustomerLabel, txtTitle,
          txtValue);
    }
    // Converts the int id to a readable name such as package:id/txtValue for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
