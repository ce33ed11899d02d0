/*
 * Binds the folder row layout mail_item_folder, a LinearLayout root with an icon and a name text,
 * to typed fields. Inflating through either overload leads to bind, which looks up imgFile and
 * then txtFolderName. bind builds the binding when both exist and otherwise throws naming the
 * missing one. Both fields are final and set once in the private constructor.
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

public final class MailItemFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final TextView txtFolderName;

  private MailItemFolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFile,
      @NonNull TextView txtFolderName) {
    this.rootView = rootView;
    this.imgFile = imgFile;
    this.txtFolderName = txtFolderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives suitable layout parameters; adding is done explicitly and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mail_item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemFolderBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the block with id left at the failing id, so the message names
    // that view.
    missingId: {
      id = R.id.imgFile;
      ImageView imgFile = rootView.findViewById(id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.txtFolderName;
      TextView txtFolderName = rootView.findViewById(id);
      if (txtFolderName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and throws ClassCastException for any other type.
      return new MailItemFolderBinding((LinearLayout) rootView, imgFile, txtFolderName);
    }
    // Converts the stored id into a name like package:id/txtFolderName for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
