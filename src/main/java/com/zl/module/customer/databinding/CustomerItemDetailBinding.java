/*
 * View binding for the customer_item_detail layout, holding its root LinearLayout and seven
 * children: an image, a divider line, a file list, a rating bar and three text views. Both inflate
 * overloads end in bind. bind looks up each child by id and builds the binding only when every
 * lookup succeeds, and otherwise throws naming the missing id. Unlike the data binding classes,
 * this one keeps no dirty flags and does no rebind.
 */
package com.zl.module.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zl.module.customer.R;

public final class CustomerItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rcyFiles;

  @NonNull
  public final RatingBar starCount;

  @NonNull
  public final TextView txtCountTip;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtValue;

  private CustomerItemDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull View line, @NonNull RecyclerView rcyFiles, @NonNull RatingBar starCount,
      @NonNull TextView txtCountTip, @NonNull TextView txtName, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.image = image;
    this.line = line;
    this.rcyFiles = rcyFiles;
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
  public static CustomerItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root that parent's layout parameters. Attaching is done
    // separately so that the returned view is the layout root rather than parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.customer_item_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerItemDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The first failed lookup leaves the block. For example, if txtName is absent, id still holds
    // R.id.txtName on exit and txtValue is never searched.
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

      id = R.id.rcyFiles;
      RecyclerView rcyFiles = rootView.findViewById(id);
      if (rcyFiles == null) {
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

      // The cast requires the top view of the layout to be a LinearLayout.
      return new CustomerItemDetailBinding((LinearLayout) rootView, image, line, rcyFiles,
          starCount, txtCountTip, txtName, txtValue);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
