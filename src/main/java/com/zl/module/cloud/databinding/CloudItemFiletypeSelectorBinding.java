/*
 * Wraps the cloud_item_filetype_selector layout, a LinearLayout holding imgFileIcon, imgRightIcon,
 * imgSelectStatus and txtItem, with typed final fields. inflate always builds the view tree first
 * and then funnels it through bind. bind looks up the four views by id in a fixed order and either
 * constructs the binding or throws, naming the first id it could not find. No state changes after
 * construction.
 */
package com.zl.module.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.cloud.R;

public final class CloudItemFiletypeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final ImageView imgRightIcon;

  @NonNull
  public final ImageView imgSelectStatus;

  @NonNull
  public final TextView txtItem;

  /**
   * Private so that instances come only from bind, which has already checked every view.
   */
  private CloudItemFiletypeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFileIcon, @NonNull ImageView imgRightIcon,
      @NonNull ImageView imgSelectStatus, @NonNull TextView txtItem) {
    this.rootView = rootView;
    this.imgFileIcon = imgFileIcon;
    this.imgRightIcon = imgRightIcon;
    this.imgSelectStatus = imgSelectStatus;
    this.txtItem = txtItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudItemFiletypeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudItemFiletypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the layout uses parent's layout parameters without being
    // added twice; the explicit addView below needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cloud_item_filetype_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudItemFiletypeSelectorBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    // Lookups run in field order. For example, when the first two icons are found but
    // imgSelectStatus is not, the break leaves id as R.id.imgSelectStatus and the later txtItem
    // check never runs.
    missingId: {
      id = R.id.imgFileIcon;
      ImageView imgFileIcon = rootView.findViewById(id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.imgRightIcon;
      ImageView imgRightIcon = rootView.findViewById(id);
      if (imgRightIcon == null) {
        break missingId;
      }

      id = R.id.imgSelectStatus;
      ImageView imgSelectStatus = rootView.findViewById(id);
      if (imgSelectStatus == null) {
        break missingId;
      }

      id = R.id.txtItem;
      TextView txtItem = rootView.findViewById(id);
      if (txtItem == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a LinearLayout.
      return new CloudItemFiletypeSelectorBinding((LinearLayout) rootView, imgFileIcon, imgRightIcon,
          imgSelectStatus, txtItem);
    }
    // Converts the id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
