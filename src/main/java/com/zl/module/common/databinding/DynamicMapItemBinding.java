/*
 * Binds the dynamic_map_item layout: a LinearLayout root with an ImageView btnAdd, a FrameLayout
 * btnChoose, an EditText edtInput and a TextView txtChoose. Construction goes through inflate,
 * which delegates to bind, or through bind directly. bind checks the four ids in a fixed order and
 * either returns a fully populated holder or throws.
 */
package com.zl.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zl.module.common.R;

public final class DynamicMapItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  /**
   * Typed as a FrameLayout rather than a button. bind's assignment to a FrameLayout local throws
   * ClassCastException if the view with this id is of another class.
   */
  @NonNull
  public final FrameLayout btnChoose;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final TextView txtChoose;

  private DynamicMapItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAdd,
      @NonNull FrameLayout btnChoose, @NonNull EditText edtInput, @NonNull TextView txtChoose) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnChoose = btnChoose;
    this.edtInput = edtInput;
    this.txtChoose = txtChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root keeps only the layout parameters
    // it can get without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here without attaching lets the root's width and height attributes be
    // resolved. Attaching is a separate addView call below.
    View root = inflater.inflate(R.layout.dynamic_map_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicMapItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is btnAdd, btnChoose, edtInput, then txtChoose. With btnAdd present and btnChoose
    // missing, the loop breaks at the second step and the message names btnChoose.
    missingId: {
      id = R.id.btnAdd;
      ImageView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnChoose;
      FrameLayout btnChoose = rootView.findViewById(id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.edtInput;
      EditText edtInput = rootView.findViewById(id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.txtChoose;
      TextView txtChoose = rootView.findViewById(id);
      if (txtChoose == null) {
        break missingId;
      }

      // This line is reached only if all four lookups returned non-null views. The root cast still
      // requires a LinearLayout.
      return new DynamicMapItemBinding((LinearLayout) rootView, btnAdd, btnChoose, edtInput,
          txtChoose);
    }
    // The id name is looked up only on failure, so the normal path never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
