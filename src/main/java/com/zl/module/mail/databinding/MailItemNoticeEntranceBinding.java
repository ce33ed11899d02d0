/*
 * Holds typed references into the mail_item_notice_entrance layout: a FrameLayout root, an
 * ImageView and a TextView. inflate creates the tree and hands it to bind, which looks up both
 * children and fails fast when either id is absent.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.mail.R;

public final class MailItemNoticeEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final TextView txtName;

  private MailItemNoticeEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgMenu, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgMenu = imgMenu;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemNoticeEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemNoticeEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets it generate layout params for the root.
    // The attachToParent flag is honored only by the addView call that follows.
    View root = inflater.inflate(R.layout.mail_item_notice_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemNoticeEntranceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.imgMenu;
      // The cast assumes the view with this id is an ImageView. A view of another type raises
      // ClassCastException instead of taking the null-check path.
      ImageView imgMenu = (ImageView) rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = (TextView) rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // Children are checked in the order imgMenu then txtName, so if both are missing the error
      // names imgMenu.
      return new MailItemNoticeEntranceBinding((FrameLayout) rootView, imgMenu, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
