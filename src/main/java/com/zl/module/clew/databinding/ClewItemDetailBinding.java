/*
 * Wraps an inflated clew_item_detail layout, whose root is a LinearLayout, and exposes six of its
 * child views as final fields. Both inflate overloads inflate the layout detached and pass the
 * root to bind. bind looks up each child by id in a fixed order and builds the binding only if all
 * are found. The first missing view ends the lookup and produces a NullPointerException naming
 * that view's resource.
 */
package com.zl.module.clew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.clew.R;

public final class ClewItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View line;

  @NonNull
  public final RatingBar starCount;

  @NonNull
  public final TextView txtCountTip;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtValue;

  private ClewItemDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull View line, @NonNull RatingBar starCount, @NonNull TextView txtCountTip,
      @NonNull TextView txtName, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.image = image;
    this.line = line;
    this.starCount = starCount;
    this.txtCountTip = txtCountTip;
    this.txtName = txtName;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClewItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClewItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater attached the view it would return parent instead of the new root, so
    // attaching is done separately and bind always receives the inflated root; parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.clew_item_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClewItemDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just searched for.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.starCount;
      RatingBar starCount = rootView.findViewById(id);
      if (starCount == null) {
        break missingId;
      }

      id = R.id.txtCountTip;
      TextView txtCountTip = rootView.findViewById(id);
      if (txtCountTip == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ClewItemDetailBinding((LinearLayout) rootView, image, line, starCount,
          txtCountTip, txtName, txtValue);
    }
    // For example, if image and line are found but starCount is not, id is R.id.starCount and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
