/*
 * Holds the five views of the examine-reason dialog under a FrameLayout root: a confirm button, a
 * text input, two text labels and a plain view. The inflate overloads create the tree and defer to
 * bind. bind resolves each id in turn and throws as soon as one cannot be found, so a returned
 * holder always has all five fields set.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.mail.R;

public final class MailDialogExamineReasonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundTextView btnSure;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies the lookup without a cast
   * error.
   */
  @NonNull
  public final View view;

  private MailDialogExamineReasonBinding(@NonNull FrameLayout rootView,
      @NonNull RoundTextView btnSure, @NonNull EditText edtContent, @NonNull TextView txtCount,
      @NonNull TextView txtTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.edtContent = edtContent;
    this.txtCount = txtCount;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailDialogExamineReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailDialogExamineReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but never attached by the
    // inflater; the explicit addView below does that only on request, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.mail_dialog_examine_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailDialogExamineReasonBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each search, so leaving the block through a break carries
    // the failing id to the error message below.
    missingId: {
      id = R.id.btnSure;
      RoundTextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.edtContent;
      EditText edtContent = rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = rootView.findViewById(id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; a different top-level element makes this cast throw
      // ClassCastException.
      return new MailDialogExamineReasonBinding((FrameLayout) rootView, btnSure, edtContent,
          txtCount, txtTitle, view);
    }
    // Converts the failing numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
