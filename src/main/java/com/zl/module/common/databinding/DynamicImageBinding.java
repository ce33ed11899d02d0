/*
 * Wraps the dynamic_image layout: a LinearLayout root, an inner LinearLayout picLayout and the
 * label txtLabel. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves picLayout first and txtLabel second, and throws an exception naming the first id it
 * could not find.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.common.R;

public final class DynamicImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout picLayout;

  @NonNull
  public final TextView txtLabel;

  private DynamicImageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout picLayout,
      @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.picLayout = picLayout;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_image, parent, false);
    // Attaching happens after inflation rather than inside the inflater call. If attachToParent is
    // true while parent is null, parent.addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path.
    missingId: {
      id = R.id.picLayout;
      LinearLayout picLayout = rootView.findViewById(id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = rootView.findViewById(id);
      if (txtLabel == null) {
        break missingId;
      }

      return new DynamicImageBinding((LinearLayout) rootView, picLayout, txtLabel);
    }
    // Reached only after a break. getResourceName turns the numeric id into its resource name for
    // the message, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
