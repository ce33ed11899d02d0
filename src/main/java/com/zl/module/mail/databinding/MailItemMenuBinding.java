/*
 * Gives typed access to the check icon and label of the mail_item_menu layout, whose root is a
 * FrameLayout. Each inflate overload inflates the layout and passes the root to bind. bind
 * resolves imgChecked and then txtMenuName, and it returns a new binding or throws naming the
 * first id it could not find.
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

public final class MailItemMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final TextView txtMenuName;

  private MailItemMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgChecked,
      @NonNull TextView txtMenuName) {
    this.rootView = rootView;
    this.imgChecked = imgChecked;
    this.txtMenuName = txtMenuName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is returned detached, and the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that attaching happens only through the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.mail_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemMenuBinding bind(@NonNull View rootView) {
    int id;
    // If imgChecked is absent, the break skips txtMenuName and the message reports imgChecked.
    missingId: {
      id = R.id.imgChecked;
      ImageView imgChecked = rootView.findViewById(id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.txtMenuName;
      TextView txtMenuName = rootView.findViewById(id);
      if (txtMenuName == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new MailItemMenuBinding((FrameLayout) rootView, imgChecked, txtMenuName);
    }
    // Turns the int id into a readable name such as package:id/txtMenuName for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
