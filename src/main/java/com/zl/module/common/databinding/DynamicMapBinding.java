/*
 * Gives typed access to the dynamic_map layout's LinearLayout mapContainer and TextView txtLabel.
 * The inflate overloads inflate the layout and then call bind. bind looks up both ids under the
 * root and returns a holder whose fields are never null.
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

public final class DynamicMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only located by id here. This class puts nothing inside it.
   */
  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final TextView txtLabel;

  private DynamicMapBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mapContainer,
      @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, so the returned view is always the
    // layout's own root, never the parent.
    View root = inflater.inflate(R.layout.dynamic_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks mapContainer before txtLabel. If both are absent, the exception names mapContainer.
    missingId: {
      id = R.id.mapContainer;
      LinearLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = rootView.findViewById(id);
      if (txtLabel == null) {
        break missingId;
      }

      return new DynamicMapBinding((LinearLayout) rootView, mapContainer, txtLabel);
    }
    // Each lookup sets id just before it runs, so this id is always the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
