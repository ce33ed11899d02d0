/*
 * Binds the order_item_detail_1 layout through ViewBinding, with no data-binding state: it holds
 * the ConstraintLayout root, a custom LinearLayout and name and value text views. inflate inflates
 * the layout detached, adds it to root if asked, and passes it to bind. bind looks up the three
 * required views in a fixed order and either returns a new instance or throws for the first view
 * that is missing. getRoot returns the view that was given to bind.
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

public final class OrderItemDetail1Binding implements ViewBinding {
	public static OrderItemDetail1Binding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// false keeps the inflater from attaching the view; root, when present, still provides
		// layout parameters, and addView attaches the view only if attachToRoot.
		View rootView = inflater.inflate(R.layout.order_item_detail_1, root, false);
		if(attachToRoot) {
			root.addView(rootView);
		}
		return OrderItemDetail1Binding.bind(rootView);
	}

	public static OrderItemDetail1Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static OrderItemDetail1Binding bind(@NonNull View view) {
		// id tracks the lookup in progress, so after a break it identifies the missing view.
		int id;
		// A null result breaks to the throw below, skipping the constructor call.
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

			// view is used as the root and cast, so a root that is not a ConstraintLayout throws
			// ClassCastException.
			return new OrderItemDetail1Binding((ConstraintLayout) view, customLayout, txtName,
					txtValue);
		}
		// If txtName is absent, for example, id still equals R.id.txtName and its resource name is
		// appended to the message.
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

	private OrderItemDetail1Binding(@NonNull ConstraintLayout rootView,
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
