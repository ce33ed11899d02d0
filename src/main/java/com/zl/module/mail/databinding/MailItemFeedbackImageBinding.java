/*
 * Gives typed access to the delete icon and the picture of the mail_item_feedback_image layout,
 * whose root is a FrameLayout. Both inflate overloads inflate the layout and pass the root to
 * bind, which finds imgDelete and then imgPic. bind returns the binding when both views exist and
 * otherwise throws naming the first missing one.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.mail.R;

public final class MailItemFeedbackImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgPic;

  private MailItemFeedbackImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgPic) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgPic = imgPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; layout_* parameters of the XML root are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. A non-null parent is required when
    // attachToParent is true, because of the addView below.
    View root = inflater.inflate(R.layout.mail_item_feedback_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemFeedbackImageBinding bind(@NonNull View rootView) {
    int id;
    // If imgDelete is missing, imgPic is never looked up and the error names imgDelete.
    missingId: {
      id = R.id.imgDelete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgPic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new MailItemFeedbackImageBinding((FrameLayout) rootView, imgDelete, imgPic);
    }
    // Resolves the failed id to a name such as package:id/imgPic for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
