/*
 * Binds the dynamic_upload_file layout: an ImageView imgUpload, a RecyclerView rcyFiles and a
 * TextView txtLabel under a LinearLayout root. The inflate overloads inflate the layout and defer
 * to bind. bind resolves the three ids in order and constructs the holder only when all are
 * present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zl.module.common.R;

public final class DynamicUploadFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgUpload;

  /**
   * Only the RecyclerView itself is bound. Its adapter and layout manager are not set here, so a
   * caller must supply them before it shows items.
   */
  @NonNull
  public final RecyclerView rcyFiles;

  @NonNull
  public final TextView txtLabel;

  private DynamicUploadFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgUpload,
      @NonNull RecyclerView rcyFiles, @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.imgUpload = imgUpload;
    this.rcyFiles = rcyFiles;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching, when requested, is a
    // separate addView on that same parent.
    View root = inflater.inflate(R.layout.dynamic_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicUploadFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is imgUpload, rcyFiles, then txtLabel. If rcyFiles is missing, the message names
    // rcyFiles even when txtLabel is also absent.
    missingId: {
      id = R.id.imgUpload;
      ImageView imgUpload = rootView.findViewById(id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.rcyFiles;
      // Assigning to a RecyclerView local throws ClassCastException if the view with this id is
      // some other class.
      RecyclerView rcyFiles = rootView.findViewById(id);
      if (rcyFiles == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = rootView.findViewById(id);
      if (txtLabel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root cast to LinearLayout is the last
      // check.
      return new DynamicUploadFileBinding((LinearLayout) rootView, imgUpload, rcyFiles, txtLabel);
    }
    // Only the first missing id is reported, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
