/*
 * Binds the dynamic_text_area layout and exposes its EditText edtInput and TextView txtLabel.
 * inflate creates the tree from the layout and hands the root to bind. bind finds both views by id
 * and returns the holder, or throws when one is missing.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.common.R;

public final class DynamicTextAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText found by id. Any input settings come from the layout, not from this class.
   */
  @NonNull
  public final EditText edtInput;

  @NonNull
  public final TextView txtLabel;

  private DynamicTextAreaBinding(@NonNull LinearLayout rootView, @NonNull EditText edtInput,
      @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicTextAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicTextAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout's root. Adding the
    // root to the parent happens only afterwards, and a null parent then fails.
    View root = inflater.inflate(R.layout.dynamic_text_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicTextAreaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If edtInput is missing, the block exits before txtLabel is ever looked up, so only the first
    // gap is reported.
    missingId: {
      id = R.id.edtInput;
      EditText edtInput = rootView.findViewById(id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = rootView.findViewById(id);
      if (txtLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DynamicTextAreaBinding((LinearLayout) rootView, edtInput, txtLabel);
    }
    // getResourceName resolves the failing id to its full resource name. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
