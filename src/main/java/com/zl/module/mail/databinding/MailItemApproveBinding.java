/*
 * Binds the mail_item_approve layout, a ConstraintLayout root with four TextViews and one
 * RoundTextView, to typed fields so callers do not look views up again. Both inflate overloads
 * inflate the layout and hand the root to bind. bind finds each child by id and builds the
 * binding, or throws as soon as one id is missing. All fields are final and set only in the
 * private constructor, so a binding keeps pointing at the view tree it was built from.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.mail.R;

public final class MailItemApproveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final RoundTextView txtStatus;

  @NonNull
  public final TextView txtSubmitter;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUpdateTime;

  private MailItemApproveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtContent,
      @NonNull RoundTextView txtStatus, @NonNull TextView txtSubmitter, @NonNull TextView txtTitle,
      @NonNull TextView txtUpdateTime) {
    this.rootView = rootView;
    this.txtContent = txtContent;
    this.txtStatus = txtStatus;
    this.txtSubmitter = txtSubmitter;
    this.txtTitle = txtTitle;
    this.txtUpdateTime = txtUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemApproveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view stays detached, and the inflater does not apply the layout_*
    // parameters of the XML root against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters suited to the
    // parent while the adding happens below. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.mail_item_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemApproveBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block to the error path. id then still holds
    // the id just tried, so the message names the first missing view in the order txtContent,
    // txtStatus, txtSubmitter, txtTitle, txtUpdateTime.
    missingId: {
      id = R.id.txtContent;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      RoundTextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtSubmitter;
      TextView txtSubmitter = rootView.findViewById(id);
      if (txtSubmitter == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUpdateTime;
      TextView txtUpdateTime = rootView.findViewById(id);
      if (txtUpdateTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the given root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new MailItemApproveBinding((ConstraintLayout) rootView, txtContent, txtStatus,
          txtSubmitter, txtTitle, txtUpdateTime);
    }
    // Turns the numeric id into a readable resource name of the form package:id/txtStatus, which
    // the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
