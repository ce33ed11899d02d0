package com.zl.module.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundTextView;
import com.zl.module.todo.R;

public final class TodoItemPersonBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final RoundTextView btnRemove;

    public final ImageView imgHead;

    public final TextView txtName;

    private TodoItemPersonBinding(ConstraintLayout rootView, RoundTextView btnRemove,
            ImageView imgHead, TextView txtName) {
        this.rootView = rootView;
        this.btnRemove = btnRemove;
        this.imgHead = imgHead;
        this.txtName = txtName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TodoItemPersonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TodoItemPersonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        View root = inflater.inflate(R.layout.todo_item_person, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TodoItemPersonBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnRemove;
            // Assigning the found view to RoundTextView casts it, so a view with this id of
            // another class throws ClassCastException here instead of being reported as missing.
            RoundTextView btnRemove = rootView.findViewById(id);
            if (btnRemove == null) {
                break missingId;
            }

            id = R.id.imgHead;
            ImageView imgHead = rootView.findViewById(id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = rootView.findViewById(id);
            if (txtName == null) {
                break missingId;
            }

            return new TodoItemPersonBinding((ConstraintLayout) rootView, btnRemove, imgHead,
                    txtName);
        }
        // getResourceName gives the full package:type/entry form of the id; for R.id.imgHead it
        // ends in id/imgHead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
