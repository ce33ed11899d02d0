/*
 * Wraps the order_item_point_goods layout: a RoundLinearLayout root with one image view and two
 * text views, exposed as final fields. inflate creates the view tree, adds it to a parent when
 * asked, and passes it to bind. bind resolves each child by id in a fixed order and either builds
 * the object or throws naming the first id it could not find.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.zl.module.order.R;

public final class OrderItemPointGoodsBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPoint;

  private OrderItemPointGoodsBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView imgThumb, @NonNull TextView txtName, @NonNull TextView txtPoint) {
    this.rootView = rootView;
    this.imgThumb = imgThumb;
    this.txtName = txtName;
    this.txtPoint = txtPoint;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemPointGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemPointGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the inflater does not attach, so the
    // returned view is the layout's root, and attaching it is handled on the next lines.
    View root = inflater.inflate(R.layout.order_item_point_goods, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemPointGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order is imgThumb, txtName, txtPoint; id always holds the id being searched, so a
    // break carries the first missing one out of the block.
    missingId: {
      id = R.id.imgThumb;
      ImageView imgThumb = rootView.findViewById(id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPoint;
      TextView txtPoint = rootView.findViewById(id);
      if (txtPoint == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RoundLinearLayout.
      return new OrderItemPointGoodsBinding((RoundLinearLayout) rootView, imgThumb, txtName,
          txtPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
