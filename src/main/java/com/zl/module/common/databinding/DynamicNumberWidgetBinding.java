/*
 * Holds the views of the dynamic_number_widget layout: the RoundTextView buttons btnAdd and
 * btnSub, the EditText edtValue and the TextView txtLabel, all under a LinearLayout root. The
 * inflate overloads create the tree and call bind. bind resolves the four ids in order and builds
 * the holder, or throws NullPointerException naming the first missing id.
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

import com.flyco.roundview.RoundTextView;
import com.zl.module.common.R;

public final class DynamicNumberWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RoundTextView comes from the com.flyco.roundview library. bind assigns findViewById's result
   * to a RoundTextView local, so a plain TextView under this id throws ClassCastException.
   */
  @NonNull
  public final RoundTextView btnAdd;

  @NonNull
  public final RoundTextView btnSub;

  @NonNull
  public final EditText edtValue;

  @NonNull
  public final TextView txtLabel;

  private DynamicNumberWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView btnAdd, @NonNull RoundTextView btnSub, @NonNull EditText edtValue,
      @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSub = btnSub;
    this.edtValue = edtValue;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicNumberWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form, for callers that add the root themselves or use it as a whole screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicNumberWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dynamic_number_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicNumberWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in this order: btnAdd, btnSub, edtValue, txtLabel. If only edtValue is
    // missing, the first two succeed and the message names edtValue.
    missingId: {
      id = R.id.btnAdd;
      RoundTextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnSub;
      RoundTextView btnSub = rootView.findViewById(id);
      if (btnSub == null) {
        break missingId;
      }

      id = R.id.edtValue;
      EditText edtValue = rootView.findViewById(id);
      if (edtValue == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = rootView.findViewById(id);
      if (txtLabel == null) {
        break missingId;
      }

      // Every field passed here is non-null, which matches the @NonNull annotations on the fields.
      return new DynamicNumberWidgetBinding((LinearLayout) rootView, btnAdd, btnSub, edtValue,
          txtLabel);
    }
    // The message is built from the resource name of id, for example a name ending in txtLabel
    // when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
