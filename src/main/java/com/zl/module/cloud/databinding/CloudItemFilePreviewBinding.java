/*
 * Binds the cloud_item_file_preview layout, a ConstraintLayout with btnRemove, imgPreview and
 * txtValue, through plain view lookups without data binding. Both inflate overloads inflate the
 * layout and hand the result to bind. bind finds each view by id and builds the instance only when
 * all three are present; otherwise it throws an error that names the first view it did not find.
 */
package com.zl.module.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.cloud.R;

public final class CloudItemFilePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final TextView txtValue;

  private CloudItemFilePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRemove, @NonNull ImageView imgPreview, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.imgPreview = imgPreview;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudItemFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudItemFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only lends layout parameters; the view is then added
    // separately, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cloud_item_file_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudItemFilePreviewBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    // Views are checked in order, and a break leaves id holding the first one not found. For
    // example, if btnRemove is found but imgPreview is not, id is R.id.imgPreview when the block
    // is left.
    missingId: {
      id = R.id.btnRemove;
      ImageView btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = rootView.findViewById(id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new CloudItemFilePreviewBinding((ConstraintLayout) rootView, btnRemove, imgPreview,
          txtValue);
    }
    // Turns the numeric id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
