/*
 * Holds typed references to the views of the mail_dialog_upload_filetype layout under a
 * RoundLinearLayout root. These are five text-view buttons for cancel, image, image-or-video,
 * other and video, plus four plain views named line1 to line4. The inflate overloads create the
 * layout and pass its root to bind, which is also the entry point for a view that is already
 * inflated. bind resolves the ids in turn and stops at the first absent one, so a layout lacking
 * several views reports only one of them.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.zl.module.mail.R;

public final class MailDialogUploadFiletypeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnImage;

  @NonNull
  public final TextView btnImageOrVideo;

  @NonNull
  public final TextView btnOther;

  @NonNull
  public final TextView btnVideo;

  /**
   * Typed only as View, so any view class carrying this id in the layout is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  private MailDialogUploadFiletypeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnImage, @NonNull TextView btnImageOrVideo,
      @NonNull TextView btnOther, @NonNull TextView btnVideo, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnImage = btnImage;
    this.btnImageOrVideo = btnImageOrVideo;
    this.btnOther = btnOther;
    this.btnVideo = btnVideo;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailDialogUploadFiletypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailDialogUploadFiletypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of the parent. Attaching
    // happens afterwards, and then parent must be non-null.
    View root = inflater.inflate(R.layout.mail_dialog_upload_filetype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailDialogUploadFiletypeBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is reported in the exception.
    int id;
    // The checks run in field order, starting with btnCancel. Each lookup searches rootView and
    // its descendants, and a failed check jumps past the return to the throw below, with id still
    // holding the view just tried.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnImage;
      TextView btnImage = (TextView) rootView.findViewById(id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btnImageOrVideo;
      TextView btnImageOrVideo = (TextView) rootView.findViewById(id);
      if (btnImageOrVideo == null) {
        break missingId;
      }

      id = R.id.btnOther;
      TextView btnOther = (TextView) rootView.findViewById(id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      TextView btnVideo = (TextView) rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      // rootView must itself be a RoundLinearLayout, or this cast throws ClassCastException
      // instead of the missing-view error.
      return new MailDialogUploadFiletypeBinding((RoundLinearLayout) rootView, btnCancel, btnImage,
          btnImageOrVideo, btnOther, btnVideo, line1, line2, line3, line4);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
