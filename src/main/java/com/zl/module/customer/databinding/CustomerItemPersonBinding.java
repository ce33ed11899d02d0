/*
 * View binding for the customer_item_person layout. It holds the root LinearLayout, an inner
 * clickable-style LinearLayout, a check image, a head image, and group and name text views.
 * inflate builds the hierarchy without attaching, optionally adds it to parent, and then calls
 * bind. bind resolves the five children by id in declaration order and throws on the first one
 * that is absent.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.customer.R;

public final class CustomerItemPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnItemLayout;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView txtGroup;

  @NonNull
  public final TextView txtName;

  private CustomerItemPersonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnItemLayout, @NonNull ImageView imgCheck, @NonNull ImageView imgHead,
      @NonNull TextView txtGroup, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnItemLayout = btnItemLayout;
    this.imgCheck = imgCheck;
    this.imgHead = imgHead;
    this.txtGroup = txtGroup;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is created detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root proper layout parameters and still returns
    // the root itself for bind.
    View root = inflater.inflate(R.layout.customer_item_person, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerItemPersonBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the return with id set to that view's id. For example, a
    // missing imgCheck skips the lookups for imgHead, txtGroup and txtName.
    missingId: {
      id = R.id.btnItemLayout;
      LinearLayout btnItemLayout = rootView.findViewById(id);
      if (btnItemLayout == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.txtGroup;
      TextView txtGroup = rootView.findViewById(id);
      if (txtGroup == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. btnItemLayout is a separate child found by
      // id, not the root.
      return new CustomerItemPersonBinding((LinearLayout) rootView, btnItemLayout, imgCheck,
          imgHead, txtGroup, txtName);
    }
    // getResourceName resolves the failing id to its resource name so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
