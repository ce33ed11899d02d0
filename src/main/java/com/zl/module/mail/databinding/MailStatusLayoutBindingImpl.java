/*
 * Concrete binding for mail_status_layout that copies the StatusViewModel's status type into the
 * status image, its content description and the status text. setViewModel sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2, and each requests a rebind. executeBindings then snapshots and
 * clears the flags under the lock and refreshes the three properties when either bit is set.
 * Changes inside the model are not observed, since onFieldChange always returns false, so the
 * views update only after setViewModel or invalidateAll.
 */
package com.zl.module.mail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zl.module.mail.BR;
import com.zl.module.mail.R;

public class MailStatusLayoutBindingImpl extends MailStatusLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the five views that no expression touches are mapped by ID, to slots 3 to 7. The
        // root, imgStatus and txtStatus take slots 0 to 2 through their binding tags.
        sViewsWithIds.put(R.id.loadingLayout, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
        sViewsWithIds.put(R.id.txtLoadingText, 5);
        sViewsWithIds.put(R.id.staticErrorLayout, 6);
        sViewsWithIds.put(R.id.btnReload, 7);
    }

    public MailStatusLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MailStatusLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.flyco.roundview.RoundTextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // These tags only served mapBindings and are cleared here; setRootTag then links this
        // binding to root.
        this.imgStatus.setTag(null);
        this.statusRoot.setTag(null);
        this.txtStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 with 0x2. Either bit passes the 0x3 mask in
                // executeBindings, so everything is refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other ID returns false, telling the caller this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.zl.module.mail.state.StatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zl.module.mail.state.StatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll. requestRebind defers the refresh to a
            // later pass instead of updating views here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a setViewModel arriving after
        // this point sets the bit again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zl.module.mail.state.StatusViewModel viewModel = mViewModel;
        java.lang.String viewModelStatusTypeDescription = null;
        com.zl.module.mail.state.type.StatusType viewModelStatusType = null;
        int viewModelStatusTypeImageRes = 0;

        // Example: with viewModel null, statusType stays null, so the description is null and the
        // image resource is 0; the views then get no image and empty text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.statusType
                    viewModelStatusType = viewModel.getStatusType();
                }

                if (viewModelStatusType != null) {
                    // read viewModel.statusType.description
                    viewModelStatusTypeDescription = viewModelStatusType.getDescription();
                    // read viewModel.statusType.imageRes
                    viewModelStatusTypeImageRes = viewModelStatusType.getImageRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.imgStatus.setContentDescription(viewModelStatusTypeDescription);
            }
            // The image value is loaded as a drawable resource id.
            this.imgStatus.setImageResource(viewModelStatusTypeImageRes);
            // TextViewBindingAdapter.setText returns early when the text content is unchanged,
            // which avoids a needless relayout.
            TextViewBindingAdapter.setText(this.txtStatus, viewModelStatusTypeDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
