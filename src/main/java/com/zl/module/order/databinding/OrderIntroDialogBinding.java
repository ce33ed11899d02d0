/*
 * Binds the order_intro_dialog layout through ViewBinding, with no data-binding state: it holds
 * the ConstraintLayout root, a close image, a scroll view and title and content texts. inflate
 * always inflates detached and adds the view itself when asked, then passes it to bind. bind looks
 * up each required view by id and builds an instance only if all four are found; otherwise it
 * throws. getRoot returns the view that was given to bind.
 */
package com.zl.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.order.R;

public final class OrderIntroDialogBinding implements ViewBinding {
	public static OrderIntroDialogBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Passing false stops the inflater from attaching the view while root still supplies
		// layout parameters; the addView below attaches it only when attachToRoot is true.
		View rootView = inflater.inflate(R.layout.order_intro_dialog, root, false);
		if(attachToRoot) {
			root.addView(rootView);
		}
		return OrderIntroDialogBinding.bind(rootView);
	}

	public static OrderIntroDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static OrderIntroDialogBinding bind(@NonNull View view) {
		// id always holds the id currently being looked up, so after a break it names the first
		// view that was missing.
		int id;
		// Any null lookup breaks out of this labeled block to the throw below; the normal path
		// returns from inside the block.
		missingId: {
			id = R.id.btnClose;
			ImageView btnClose = view.findViewById(id);
			if (btnClose == null) {
				break missingId;
			}

			id = R.id.scrollview;
			ScrollView scrollview = view.findViewById(id);
			if (scrollview == null) {
				break missingId;
			}

			id = R.id.txtContent;
			TextView txtContent = view.findViewById(id);
			if (txtContent == null) {
				break missingId;
			}

			id = R.id.txtTitle;
			TextView txtTitle = view.findViewById(id);
			if (txtTitle == null) {
				break missingId;
			}

			// view itself becomes the root and is cast, so a root of any other type throws
			// ClassCastException.
			return new OrderIntroDialogBinding((ConstraintLayout) view, btnClose, scrollview,
					txtContent, txtTitle);
		}
		// For example, if btnClose and scrollview are found but txtContent is absent, id equals
		// R.id.txtContent and the message ends with that resource's name.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView btnClose;

	@NonNull
	public final ScrollView scrollview;

	@NonNull
	public final TextView txtContent;

	@NonNull
	public final TextView txtTitle;

	private OrderIntroDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
			@NonNull ScrollView scrollview, @NonNull TextView txtContent,
			@NonNull TextView txtTitle) {
		this.rootView = rootView;
		this.btnClose = btnClose;
		this.scrollview = scrollview;
		this.txtContent = txtContent;
		this.txtTitle = txtTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

}
