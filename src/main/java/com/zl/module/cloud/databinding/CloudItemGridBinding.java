/*
 * Provides typed access to the cloud_item_grid layout, whose root is a CardView holding
 * imgFileIcon, txtFileName and txtSize. Calls to either inflate overload inflate the layout and
 * pass the root to bind. bind resolves the three views by id in order and constructs the binding
 * only when none is missing.
 */
package com.zl.module.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zl.module.cloud.R;

public final class CloudItemGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtSize;

  private CloudItemGridBinding(@NonNull CardView rootView, @NonNull ImageView imgFileIcon,
      @NonNull TextView txtFileName, @NonNull TextView txtSize) {
    this.rootView = rootView;
    this.imgFileIcon = imgFileIcon;
    this.txtFileName = txtFileName;
    this.txtSize = txtSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent supplies layout parameters only; attachment happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudItemGridBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    // The first failed lookup breaks out with id still set to that view. For example, a missing
    // txtFileName leaves id as R.id.txtFileName and skips the txtSize lookup.
    missingId: {
      id = R.id.imgFileIcon;
      ImageView imgFileIcon = rootView.findViewById(id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = rootView.findViewById(id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtSize;
      TextView txtSize = rootView.findViewById(id);
      if (txtSize == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a CardView.
      return new CloudItemGridBinding((CardView) rootView, imgFileIcon, txtFileName, txtSize);
    }
    // The resource name replaces the bare integer in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
