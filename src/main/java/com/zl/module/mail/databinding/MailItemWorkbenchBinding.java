/*
 * Gives typed access to the views of the mail_item_workbench layout. The inflate overloads build
 * the view and pass it to bind, which looks up each required child and returns an immutable
 * holder, or throws a NullPointerException naming the first missing ID. The root LinearLayout
 * doubles as btnCustomerManage.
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

public final class MailItemWorkbenchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCustomerManage;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtValue;

  private MailItemWorkbenchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCustomerManage, @NonNull ImageView imgIcon,
      @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.btnCustomerManage = btnCustomerManage;
    this.imgIcon = imgIcon;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params but leaves attaching to the
    // next step; with attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.mail_item_workbench, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemWorkbenchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing resource ID,
    // so the message can name it; for example, a layout with no txtValue child reports txtValue.
    missingId: {
      LinearLayout btnCustomerManage = (LinearLayout) rootView;

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      return new MailItemWorkbenchBinding((LinearLayout) rootView, btnCustomerManage, imgIcon,
          txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
