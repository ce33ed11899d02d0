package com.zl.module.todo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zl.module.todo.R;

public abstract class TodoActivityAddBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnAttachment;
    @NonNull
    public final android.widget.ImageView btnBack;
    /**
     * btnDeadline, btnExecutor, btnParticipant and btnRemind are typed as LinearLayout, so only
     * View and ViewGroup methods are reachable on them without a cast.
     */
    @NonNull
    public final android.widget.LinearLayout btnDeadline;
    @NonNull
    public final android.widget.TextView btnEdit;
    @NonNull
    public final android.widget.LinearLayout btnExecutor;
    @NonNull
    public final android.widget.TextView btnFold;
    @NonNull
    public final android.widget.ImageView btnMark;
    /**
     * btnMarkFinish, btnRestart and btnSure share the RoundTextView type, and remarkLayout is a
     * RoundFrameLayout from the same round view library.
     */
    @NonNull
    public final com.flyco.roundview.RoundTextView btnMarkFinish;
    @NonNull
    public final android.widget.ImageView btnMore;
    @NonNull
    public final android.widget.LinearLayout btnParticipant;
    @NonNull
    public final android.widget.LinearLayout btnRemind;
    @NonNull
    public final com.flyco.roundview.RoundTextView btnRestart;
    @NonNull
    public final com.flyco.roundview.RoundTextView btnSure;
    /**
     * edtRemark and edtTitle are the only EditText fields; every other field carrying text is a
     * TextView or RoundTextView.
     */
    @NonNull
    public final android.widget.EditText edtRemark;
    @NonNull
    public final android.widget.EditText edtTitle;
    @NonNull
    public final android.widget.ImageView imgDeadline;
    /**
     * There are four numbered imgEnter views and five numbered txtLabel views, so the numbers do
     * not pair one to one across the two sets.
     */
    @NonNull
    public final android.widget.ImageView imgEnter1;
    @NonNull
    public final android.widget.ImageView imgEnter2;
    @NonNull
    public final android.widget.ImageView imgEnter3;
    @NonNull
    public final android.widget.ImageView imgEnter4;
    @NonNull
    public final android.widget.ImageView imgExecutor;
    @NonNull
    public final android.widget.ImageView imgParticipant;
    @NonNull
    public final android.widget.ImageView imgRemind;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcyAttachment;
    @NonNull
    public final com.flyco.roundview.RoundFrameLayout remarkLayout;
    /**
     * This toolbar is the appcompat Toolbar, not the CommonToolbar type used by
     * ReportActivityListBinding.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView txtAttachmentTitle;
    @NonNull
    public final android.widget.TextView txtDeadline;
    @NonNull
    public final android.widget.TextView txtExecutor;
    @NonNull
    public final android.widget.TextView txtLabel1;
    @NonNull
    public final android.widget.TextView txtLabel2;
    @NonNull
    public final android.widget.TextView txtLabel3;
    @NonNull
    public final android.widget.TextView txtLabel4;
    @NonNull
    public final android.widget.TextView txtLabel5;
    @NonNull
    public final android.widget.TextView txtParticipant;
    @NonNull
    public final android.widget.TextView txtRemind;
    @NonNull
    public final android.widget.TextView txtTip;
    @NonNull
    public final android.widget.TextView txtTitle;

    /**
     * Parameters follow field order; since many share a type, swapping two views of one type still
     * compiles but stores them in the wrong fields.
     */
    protected TodoActivityAddBinding(@Nullable Object _bindingComponent, @NonNull View _root
        , int _localFieldCount, @NonNull final android.widget.ImageView btnAttachment
        , @NonNull final android.widget.ImageView btnBack, @NonNull final android.widget.LinearLayout btnDeadline
        , @NonNull final android.widget.TextView btnEdit, @NonNull final android.widget.LinearLayout btnExecutor
        , @NonNull final android.widget.TextView btnFold, @NonNull final android.widget.ImageView btnMark
        , @NonNull final com.flyco.roundview.RoundTextView btnMarkFinish
        , @NonNull final android.widget.ImageView btnMore
        , @NonNull final android.widget.LinearLayout btnParticipant
        , @NonNull final android.widget.LinearLayout btnRemind
        , @NonNull final com.flyco.roundview.RoundTextView btnRestart
        , @NonNull final com.flyco.roundview.RoundTextView btnSure
        , @NonNull final android.widget.EditText edtRemark, @NonNull final android.widget.EditText edtTitle
        , @NonNull final android.widget.ImageView imgDeadline, @NonNull final android.widget.ImageView imgEnter1
        , @NonNull final android.widget.ImageView imgEnter2, @NonNull final android.widget.ImageView imgEnter3
        , @NonNull final android.widget.ImageView imgEnter4, @NonNull final android.widget.ImageView imgExecutor
        , @NonNull final android.widget.ImageView imgParticipant
        , @NonNull final android.widget.ImageView imgRemind
        , @NonNull final androidx.recyclerview.widget.RecyclerView rcyAttachment
        , @NonNull final com.flyco.roundview.RoundFrameLayout remarkLayout
        , @NonNull final androidx.appcompat.widget.Toolbar toolbar
        , @NonNull final android.widget.TextView txtAttachmentTitle
        , @NonNull final android.widget.TextView txtDeadline, @NonNull final android.widget.TextView txtExecutor
        , @NonNull final android.widget.TextView txtLabel1, @NonNull final android.widget.TextView txtLabel2
        , @NonNull final android.widget.TextView txtLabel3, @NonNull final android.widget.TextView txtLabel4
        , @NonNull final android.widget.TextView txtLabel5
        , @NonNull final android.widget.TextView txtParticipant, @NonNull final android.widget.TextView txtRemind
        , @NonNull final android.widget.TextView txtTip, @NonNull final android.widget.TextView txtTitle
    ) {
        // The base class constructor runs before any field here is assigned, so it cannot see
        // these views.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAttachment = btnAttachment;
        this.btnBack = btnBack;
        this.btnDeadline = btnDeadline;
        this.btnEdit = btnEdit;
        this.btnExecutor = btnExecutor;
        this.btnFold = btnFold;
        this.btnMark = btnMark;
        this.btnMarkFinish = btnMarkFinish;
        this.btnMore = btnMore;
        this.btnParticipant = btnParticipant;
        this.btnRemind = btnRemind;
        this.btnRestart = btnRestart;
        this.btnSure = btnSure;
        this.edtRemark = edtRemark;
        this.edtTitle = edtTitle;
        this.imgDeadline = imgDeadline;
        this.imgEnter1 = imgEnter1;
        this.imgEnter2 = imgEnter2;
        this.imgEnter3 = imgEnter3;
        this.imgEnter4 = imgEnter4;
        this.imgExecutor = imgExecutor;
        this.imgParticipant = imgParticipant;
        this.imgRemind = imgRemind;
        this.rcyAttachment = rcyAttachment;
        this.remarkLayout = remarkLayout;
        this.toolbar = toolbar;
        this.txtAttachmentTitle = txtAttachmentTitle;
        this.txtDeadline = txtDeadline;
        this.txtExecutor = txtExecutor;
        this.txtLabel1 = txtLabel1;
        this.txtLabel2 = txtLabel2;
        this.txtLabel3 = txtLabel3;
        this.txtLabel4 = txtLabel4;
        this.txtLabel5 = txtLabel5;
        this.txtParticipant = txtParticipant;
        this.txtRemind = txtRemind;
        this.txtTip = txtTip;
        this.txtTitle = txtTitle;
    }
    @NonNull
    public static TodoActivityAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is whichever one DataBindingUtil holds at call time.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TodoActivityAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only lends
        // layout parameters.
        return ViewDataBinding.<TodoActivityAddBinding>inflateInternal(inflater, R.layout.todo_activity_add, root, attachToRoot, component);
    }
    @NonNull
    public static TodoActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TodoActivityAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent returns a detached tree, so layout parameters on the layout's root element
        // are dropped.
        return ViewDataBinding.<TodoActivityAddBinding>inflateInternal(inflater, R.layout.todo_activity_add, null, false, component);
    }
    public static TodoActivityAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TodoActivityAddBinding bind(@NonNull View view, @Nullable Object component) {
        return (TodoActivityAddBinding)bind(component, view, R.layout.todo_activity_add);
    }
}
