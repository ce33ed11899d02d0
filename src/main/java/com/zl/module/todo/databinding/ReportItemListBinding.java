/*
 * Resolves the five views of one report_item_list row by id and keeps them with the row's
 * ConstraintLayout root. inflate creates the row and hands it to bind, and bind can also wrap a
 * row inflated by other code. Lookups run in a fixed order and stop at the first id that is
 * missing, turning that id into an exception message.
 */
package com.zl.module.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.todo.R;

public final class ReportItemListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final android.widget.ImageView imgCheck;
    @NonNull
    public final androidx.constraintlayout.helper.widget.Layer layerBg;
    @NonNull
    public final android.widget.TextView txtTime;
    @NonNull
    public final android.widget.TextView txtTitle;
    @NonNull
    public final com.flyco.roundview.RoundTextView unreadTip;

    private ReportItemListBinding(@NonNull ConstraintLayout rootView, @NonNull android.widget.ImageView imgCheck
        , @NonNull androidx.constraintlayout.helper.widget.Layer layerBg, @NonNull android.widget.TextView txtTime
        , @NonNull android.widget.TextView txtTitle, @NonNull com.flyco.roundview.RoundTextView unreadTip
    ) {
        this.rootView = rootView;
        this.imgCheck = imgCheck;
        this.layerBg = layerBg;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
        this.unreadTip = unreadTip;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ReportItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ReportItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root
        , boolean attachToRoot) {
        // attachToRoot false keeps the returned view the row itself while root supplies layout
        // parameters.
        View view = inflater.inflate(R.layout.report_item_list, root, false);
        if (attachToRoot) {
            // root must be non-null whenever attachToRoot is true, because addView is called on
            // it.
            root.addView(view);
        }
        return bind(view);
    }
    @NonNull
    public static ReportItemListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the error path with id still holding
        // the failing id, for example R.id.layerBg when only imgCheck was found.
        missingId: {
            id = R.id.imgCheck;
            android.widget.ImageView imgCheck = (android.widget.ImageView) rootView.findViewById(id);
            if (imgCheck == null) {
                break missingId;
            }
            id = R.id.layerBg;
            // layerBg is a ConstraintLayout Layer helper, yet it is looked up by id like the
            // ordinary views.
            androidx.constraintlayout.helper.widget.Layer layerBg = (androidx.constraintlayout.helper.widget.Layer) rootView
                  .findViewById(id);
            if (layerBg == null) {
                break missingId;
            }
            id = R.id.txtTime;
            android.widget.TextView txtTime = (android.widget.TextView) rootView.findViewById(id);
            if (txtTime == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            android.widget.TextView txtTitle = (android.widget.TextView) rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }
            id = R.id.unreadTip;
            com.flyco.roundview.RoundTextView unreadTip = (com.flyco.roundview.RoundTextView) rootView
                  .findViewById(id);
            if (unreadTip == null) {
                break missingId;
            }
            // All five views must be present, and rootView must be a ConstraintLayout or the cast
            // throws.
            return new ReportItemListBinding((ConstraintLayout) rootView, imgCheck, layerBg, txtTime
                , txtTitle, unreadTip);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
