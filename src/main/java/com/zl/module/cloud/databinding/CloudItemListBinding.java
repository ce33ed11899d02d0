/*
 * Binds the cloud_item_list layout, a ConstraintLayout with imgFileIcon, a divider line,
 * txtCreateTime, txtFileName and txtSize, to typed final fields. Both inflate overloads produce
 * the view tree and pass it to bind. bind checks the five ids in order and either builds the
 * binding or throws a NullPointerException naming the first view that is absent.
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

public final class CloudItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFileIcon;

  /**
   * Kept as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtSize;

  /**
   * Private so that every instance comes from bind, after all five views were found.
   */
  private CloudItemListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFileIcon,
      @NonNull View line, @NonNull TextView txtCreateTime, @NonNull TextView txtFileName,
      @NonNull TextView txtSize) {
    this.rootView = rootView;
    this.imgFileIcon = imgFileIcon;
    this.line = line;
    this.txtCreateTime = txtCreateTime;
    this.txtFileName = txtFileName;
    this.txtSize = txtSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters without attaching; the addView below attaches it and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cloud_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudItemListBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    // Five lookups run in field order. For example, if imgFileIcon and line exist but
    // txtCreateTime does not, id is left as R.id.txtCreateTime and the last two lookups are
    // skipped.
    missingId: {
      id = R.id.imgFileIcon;
      ImageView imgFileIcon = rootView.findViewById(id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txtCreateTime;
      TextView txtCreateTime = rootView.findViewById(id);
      if (txtCreateTime == null) {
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

      // Fails with ClassCastException if the root of the layout is not a ConstraintLayout.
      return new CloudItemListBinding((ConstraintLayout) rootView, imgFileIcon, line, txtCreateTime,
          txtFileName, txtSize);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
