/*
 * Binds the order_item_detail_2 layout through ViewBinding, with no data-binding state: it holds
 * the ConstraintLayout root, a custom LinearLayout and name and value text views. inflate inflates
 * the layout detached, adds it to root when requested, and passes it to bind. bind resolves the
 * three required views one at a time and either builds an instance or throws for the first one it
 * cannot find. getRoot returns the view that was given to bind.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.order.R;

public final class OrderItemDetail2Binding implements ViewBinding {
	public static OrderItemDetail2Binding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// The inflater is told not to attach the view; root, when present, still shapes its layout
		// parameters, and addView attaches it only if attachToRoot.
		View rootView = inflater.inflate(R.layout.order_item_detail_2, root, false);
		if(attachToRoot) {
			root.addView(rootView);
		}
		return OrderItemDetail2Binding.bind(rootView);
	}

	public static OrderItemDetail2Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static OrderItemDetail2Binding bind(@NonNull View view) {
		// id holds the lookup in progress, so after a break it names the view that was not found.
		int id;
		// Each null lookup breaks out here to the throw, and the constructor below is reached only
		// when all three views exist.
		missingId: {
			id = R.id.customLayout;
			LinearLayout customLayout = view.findViewById(id);
			if (customLayout == null) {
				break missingId;
			}

			id = R.id.txtName;
			TextView txtName = view.findViewById(id);
			if (txtName == null) {
				break missingId;
			}

			id = R.id.txtValue;
			TextView txtValue = view.findViewById(id);
			if (txtValue == null) {
				break missingId;
			}

			// view is cast and used as the root, so any root other than a ConstraintLayout throws
			// ClassCastException.
			return new OrderItemDetail2Binding((ConstraintLayout) view, customLayout, txtName,
					txtValue);
		}
		// For example, with customLayout and txtName present but txtValue missing, id equals
		// R.id.txtValue and that resource name ends the message.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final LinearLayout customLayout;

	@NonNull
	public final TextView txtName;

	@NonNull
	public final TextView txtValue;

	private OrderItemDetail2Binding(@NonNull ConstraintLayout rootView,
			@NonNull LinearLayout customLayout, @NonNull TextView txtName,
			@NonNull TextView txtValue) {
		this.rootView = rootView;
		this.customLayout = customLayout;
		this.txtName = txtName;
		this.txtValue = txtValue;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

}
