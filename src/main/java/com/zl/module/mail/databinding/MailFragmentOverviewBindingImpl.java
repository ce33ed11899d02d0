/*
 * Binds a fixed tree of 34 identified views under a CoordinatorLayout root to the fields of
 * MailFragmentOverviewBinding, with no variables or expressions to evaluate. The public
 * constructor has mapBindings fill a 35-slot array from the root view. The private constructor
 * then casts each slot into the superclass constructor, keeps slot 0 as the root layout, tags the
 * root with this binding and marks one dirty bit. A binding pass then runs executeBindings, which
 * only clears mDirtyFlags, and hasPendingBindings reads that same field under the same lock.
 */
package com.zl.module.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zl.module.mail.R;

@SuppressWarnings("unchecked")
public class MailFragmentOverviewBindingImpl extends MailFragmentOverviewBinding {

    /**
     * Null, so mapBindings binds no included layouts for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 34 and slot 0
        // is left for the root, which is why the constructor asks for 35 slots. Adding or
        // renumbering an entry means changing the casts in the private constructor to match.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.segmentTabLayout, 2);
        sViewsWithIds.put(R.id.smartRefreshLayout, 3);
        sViewsWithIds.put(R.id.btnSelect, 4);
        sViewsWithIds.put(R.id.txtSelectedName, 5);
        sViewsWithIds.put(R.id.mainContent, 6);
        sViewsWithIds.put(R.id.cardLayout, 7);
        sViewsWithIds.put(R.id.cardContainer, 8);
        sViewsWithIds.put(R.id.btnAchievementLabel, 9);
        sViewsWithIds.put(R.id.btnPreMonth, 10);
        sViewsWithIds.put(R.id.txtCurMonth, 11);
        sViewsWithIds.put(R.id.btnNextMonth, 12);
        sViewsWithIds.put(R.id.txtAchievementAmount, 13);
        sViewsWithIds.put(R.id.txtTargetAmount, 14);
        sViewsWithIds.put(R.id.pbProgress, 15);
        sViewsWithIds.put(R.id.txtProgress, 16);
        sViewsWithIds.put(R.id.btnDateRange, 17);
        sViewsWithIds.put(R.id.dateTabs, 18);
        sViewsWithIds.put(R.id.txtValue1, 19);
        sViewsWithIds.put(R.id.bottomLine1, 20);
        sViewsWithIds.put(R.id.txtValue2, 21);
        sViewsWithIds.put(R.id.bottomLine2, 22);
        sViewsWithIds.put(R.id.txtValue3, 23);
        sViewsWithIds.put(R.id.bottomLine3, 24);
        sViewsWithIds.put(R.id.txtValue4, 25);
        sViewsWithIds.put(R.id.bottomLine4, 26);
        sViewsWithIds.put(R.id.txtValue5, 27);
        sViewsWithIds.put(R.id.bottomLine5, 28);
        sViewsWithIds.put(R.id.rcyGrid, 29);
        sViewsWithIds.put(R.id.loadingLayout, 30);
        sViewsWithIds.put(R.id.pbLoading, 31);
        sViewsWithIds.put(R.id.statusLayout, 32);
        sViewsWithIds.put(R.id.imgStatus, 33);
        sViewsWithIds.put(R.id.txtDesc, 34);
    }
    /**
     * Holds slot 0 of the bindings array, the CoordinatorLayout at the top of the tree. It is kept
     * here because no superclass constructor argument takes slot 0.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public MailFragmentOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 35 entries indexed by
        // the slots in sViewsWithIds, so slot 19 holds the view with id txtValue1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private MailFragmentOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order, so each cast must
        // match the view type at its slot. For example, slot 15 (pbProgress) is cast to SeekBar
        // and slot 30 (loadingLayout) to CardView. The leading 0 means this binding observes no
        // local fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[30]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[31]
            , (android.widget.SeekBar) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (com.flyco.tablayout.SegmentTabLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[32]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Drops the root layout's tag now that its views are mapped into fields.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Replaces the all-ones start value with a single dirty bit and asks for the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flags under the same lock that hasPendingBindings and executeBindings take,
        // so all three see one consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here, so
        // hasPendingBindings stays true until that pass clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; with no variables bound, only the bit from
            // invalidateAll can be set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Returns false because this binding watches no observable fields, so no field change can
        // schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, the pass only clears the flags, and hasPendingBindings
            // then turns false.
            mDirtyFlags = 0;
        }
    }
    // pending-rebind bits; all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
}
