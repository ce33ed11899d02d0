/*
 * View binding, without data binding, for an address dropdown row. The row has a RelativeLayout
 * root, a plain View named centerPoint, an icon, a mail address text and a name text. inflate
 * inflates the layout with attach set to false, optionally adds the result to the parent, and
 * calls bind. bind checks the four views in a fixed order and then builds the holder. The first
 * view it cannot find is reported by resource name in a NullPointerException.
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

public final class MailItemAddressDropdwonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View centerPoint;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView txtMailAddr;

  @NonNull
  public final TextView txtName;

  private MailItemAddressDropdwonBinding(@NonNull RelativeLayout rootView,
      @NonNull View centerPoint, @NonNull ImageView icon, @NonNull TextView txtMailAddr,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.centerPoint = centerPoint;
    this.icon = icon;
    this.txtMailAddr = txtMailAddr;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailItemAddressDropdwonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailItemAddressDropdwonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the row root rather than the parent, while
    // the parent can still inform the root's layout params.
    View root = inflater.inflate(R.layout.mail_item_address_dropdwon, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailItemAddressDropdwonBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.centerPoint;
      View centerPoint = rootView.findViewById(id);
      if (centerPoint == null) {
        break missingId;
      }

      // The order matters for the error. If centerPoint is found but icon is not, id is R.id.icon
      // at the break, and txtMailAddr and txtName are never looked up.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.txtMailAddr;
      TextView txtMailAddr = rootView.findViewById(id);
      if (txtMailAddr == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a RelativeLayout; otherwise
      // ClassCastException is thrown.
      return new MailItemAddressDropdwonBinding((RelativeLayout) rootView, centerPoint, icon,
          txtMailAddr, txtName);
    }
    // id holds the identifier that failed the lookup, and getResourceName converts it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
