/*
 * Binds the item_country layout: a LinearLayout root with a nested LinearLayout btnItemLayout, two
 * ImageViews imgCheck and imgCountryFlag, and two TextViews txtGroup and txtName. inflate creates
 * the tree, optionally attaches it, and calls bind. bind checks five ids in a fixed order and
 * builds the holder only if every one resolves. Otherwise it throws NullPointerException naming
 * the first id that did not resolve.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.common.R;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout inside the root, distinct from rootView. The root itself is reachable only
   * through getRoot.
   */
  @NonNull
  public final LinearLayout btnItemLayout;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgCountryFlag;

  @NonNull
  public final TextView txtGroup;

  @NonNull
  public final TextView txtName;

  private ItemCountryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnItemLayout,
      @NonNull ImageView imgCheck, @NonNull ImageView imgCountryFlag, @NonNull TextView txtGroup,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnItemLayout = btnItemLayout;
    this.imgCheck = imgCheck;
    this.imgCountryFlag = imgCountryFlag;
    this.txtGroup = txtGroup;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no parent layout parameters applied from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is supplied, it is used to resolve the root's layout parameters. The root is
    // added to it only when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in order: btnItemLayout, imgCheck, imgCountryFlag, txtGroup, txtName. If
    // imgCheck and txtName are both missing, the block exits at imgCheck and the message names
    // that id.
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

      id = R.id.imgCountryFlag;
      // Two ImageViews are bound under different ids, so swapping the ids in the layout would swap
      // the fields without any error.
      ImageView imgCountryFlag = rootView.findViewById(id);
      if (imgCountryFlag == null) {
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

      // All five children were found non-null by this point. The root must also be a LinearLayout,
      // or the cast throws ClassCastException.
      return new ItemCountryBinding((LinearLayout) rootView, btnItemLayout, imgCheck,
          imgCountryFlag, txtGroup, txtName);
    }
    // The id still holds the value set just before the failed lookup, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
