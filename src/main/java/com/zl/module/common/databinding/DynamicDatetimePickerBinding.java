/*
 * Keeps typed references to the two text views of the dynamic_datetime_picker layout, so callers
 * read fields instead of repeating lookups. Both inflate overloads end in bind, which finds each
 * view by id under the root and builds the holder. bind also accepts a tree that was inflated some
 * other way.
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

public final class DynamicDatetimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtChoose;

  @NonNull
  public final TextView txtLabel;

  private DynamicDatetimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtChoose, @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.txtChoose = txtChoose;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDatetimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDatetimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Attaching
    // is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_datetime_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDatetimePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the first missing
    // view's id, for example txtLabel when txtChoose exists but txtLabel does not.
    missingId: {
      id = R.id.txtChoose;
      TextView txtChoose = rootView.findViewById(id);
      if (txtChoose == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = rootView.findViewById(id);
      if (txtLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new DynamicDatetimePickerBinding((LinearLayout) rootView, txtChoose, txtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
