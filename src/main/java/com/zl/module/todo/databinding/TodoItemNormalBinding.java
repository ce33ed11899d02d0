package com.zl.module.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.todo.R;

public final class TodoItemNormalBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView imgCheck;

    public final ImageView imgIcon1;

    public final ImageView imgMark;

    public final TextView txtTime;

    public final TextView txtTitle;

    public final TextView txtTodoInfo;

    private TodoItemNormalBinding(ConstraintLayout rootView, ImageView imgCheck, ImageView imgIcon1,
            ImageView imgMark, TextView txtTime, TextView txtTitle, TextView txtTodoInfo) {
        this.rootView = rootView;
        this.imgCheck = imgCheck;
        this.imgIcon1 = imgIcon1;
        this.imgMark = imgMark;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
        this.txtTodoInfo = txtTodoInfo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TodoItemNormalBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater drops the root's XML layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static TodoItemNormalBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // Attaching manually instead of passing attachToRoot keeps root as the layout's own top
        // view rather than the parent, which bind requires; a null parent with attachToRoot true
        // fails in addView.
        View root = inflater.inflate(R.layout.todo_item_normal, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TodoItemNormalBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Lookup order decides what is reported: if imgMark and txtTitle are both absent, id holds
        // imgMark's value when the block is left, so only imgMark is named.
        missingId: {
            id = R.id.imgCheck;
            ImageView imgCheck = rootView.findViewById(id);
            if (imgCheck == null) {
                break missingId;
            }

            id = R.id.imgIcon1;
            ImageView imgIcon1 = rootView.findViewById(id);
            if (imgIcon1 == null) {
                break missingId;
            }

            id = R.id.imgMark;
            ImageView imgMark = rootView.findViewById(id);
            if (imgMark == null) {
                break missingId;
            }

            id = R.id.txtTime;
            TextView txtTime = rootView.findViewById(id);
            if (txtTime == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtTodoInfo;
            TextView txtTodoInfo = rootView.findViewById(id);
            if (txtTodoInfo == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a ConstraintLayout.
            return new TodoItemNormalBinding((ConstraintLayout) rootView, imgCheck, imgIcon1,
                    imgMark, txtTime, txtTitle, txtTodoInfo
                    );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
