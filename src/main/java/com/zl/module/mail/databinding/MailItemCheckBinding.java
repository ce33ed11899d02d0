/*
 * Gives typed access to the progress bar and three text views of the mail_item_check layout, whose
 * root is a RelativeLayout. Inflating through either inflate overload leads into bind, and bind
 * can also be called on an existing root. bind checks the four ids in a fixed order and returns a
 * binding only when all are present. Otherwise it throws an exception naming the first missing
 * view. Fields are final, so one binding serves one view tree for its lifetime.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.mail.R;

public final class MailItemCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtCheckName;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtStatus;

  private MailItemCheckBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView txtCheckName, @NonNull TextView txtResult, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.txtCheckName = txtCheckName;
    this.txtResult = txtResult;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller has to add the returned root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater; attaching happens explicitly below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.mail_item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemCheckBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block. id is left at that view's id, so for a layout
    // lacking txtResult the message names txtResult and txtStatus is never looked up.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtCheckName;
      TextView txtCheckName = rootView.findViewById(id);
      if (txtCheckName == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = rootView.findViewById(id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new MailItemCheckBinding((RelativeLayout) rootView, progressBar, txtCheckName,
          txtResult, txtStatus);
    }
    // Converts the id to a resource name such as package:id/txtResult so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
