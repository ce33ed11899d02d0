/*
 * Resolves the two text views of the report_item_detail_1 layout by id and keeps them with the
 * ConstraintLayout root, with no observable or rebinding support. inflate creates the layout and
 * delegates to bind, which also works on a view inflated elsewhere and throws if either id is
 * missing.
 */
package com.zl.module.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.todo.R;

public final class ReportItemDetail1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final android.widget.TextView txtName;
    @NonNull
    public final android.widget.TextView txtValue;

    private ReportItemDetail1Binding(@NonNull ConstraintLayout rootView, @NonNull android.widget.TextView txtName
        , @NonNull android.widget.TextView txtValue
    ) {
        this.rootView = rootView;
        this.txtName = txtName;
        this.txtValue = txtValue;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ReportItemDetail1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ReportItemDetail1Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root
        , boolean attachToRoot) {
        // Inflating with attachToRoot false makes the returned view the item itself while root
        // still supplies layout parameters; it is added to root afterwards only when asked.
        View view = inflater.inflate(R.layout.report_item_detail_1, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
    @NonNull
    public static ReportItemDetail1Binding bind(@NonNull View rootView) {
        int id;
        // Each id is recorded before its lookup, so the first null breaks out with id naming the
        // missing view; a layout without txtValue fails with id equal to R.id.txtValue.
        missingId: {
            id = R.id.txtName;
            android.widget.TextView txtName = (android.widget.TextView) rootView.findViewById(id);
            if (txtName == null) {
                break missingId;
            }
            id = R.id.txtValue;
            android.widget.TextView txtValue = (android.widget.TextView) rootView.findViewById(id);
            if (txtValue == null) {
                break missingId;
            }
            return new ReportItemDetail1Binding((ConstraintLayout) rootView, txtName, txtValue
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
