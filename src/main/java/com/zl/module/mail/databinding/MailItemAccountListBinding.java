/*
 * View binding, without data binding, for an account list row. The row has a RelativeLayout root,
 * a check image and a mail address text. inflate always inflates with attach set to false, adds
 * the root to the parent itself when asked, and then calls bind. bind finds both views and builds
 * the immutable holder. A missing view ends in a NullPointerException that names the missing id.
 */
package com.zl.module.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.mail.R;

public final class MailItemAccountListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final TextView txtMailAddr;

  private MailItemAccountListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgChecked,
      @NonNull TextView txtMailAddr) {
    this.rootView = rootView;
    this.imgChecked = imgChecked;
    this.txtMailAddr = txtMailAddr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets the inflater use the parent when it builds
    // the root's layout params. It also keeps the return value as the row root: with attach true
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.mail_item_account_list, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemAccountListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.imgChecked;
      ImageView imgChecked = rootView.findViewById(id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.txtMailAddr;
      TextView txtMailAddr = rootView.findViewById(id);
      if (txtMailAddr == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root throws
      // ClassCastException.
      return new MailItemAccountListBinding((RelativeLayout) rootView, imgChecked, txtMailAddr);
    }
    // id still holds the identifier checked last, which is the missing one. getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
