package com.zl.module.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zl.module.todo.R;

public final class TodoItemLogBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView imgAvatar;

    public final TextView txtLog;

    public final TextView txtTime;

    private TodoItemLogBinding(ConstraintLayout rootView, ImageView imgAvatar, TextView txtLog,
            TextView txtTime) {
        this.rootView = rootView;
        this.imgAvatar = imgAvatar;
        this.txtLog = txtLog;
        this.txtTime = txtTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TodoItemLogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TodoItemLogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // Inflation never attaches here, so the returned view is the layout's own root, which bind
        // needs; parent only supplies layout params. With attachToRoot true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.todo_item_log, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TodoItemLogBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out with id still set to that view, skipping the constructor
        // and reaching the throw.
        missingId: {
            id = R.id.imgAvatar;
            ImageView imgAvatar = rootView.findViewById(id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.txtLog;
            TextView txtLog = rootView.findViewById(id);
            if (txtLog == null) {
                break missingId;
            }

            id = R.id.txtTime;
            TextView txtTime = rootView.findViewById(id);
            if (txtTime == null) {
                break missingId;
            }

            return new TodoItemLogBinding((ConstraintLayout) rootView, imgAvatar, txtLog, txtTime
                    );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
