package com.zl.module.common.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zl.module.common.R
import razerdp.basepopup.BasePopupWindow

/**
 * 文字下拉框
 */
class DropdownDialog constructor(context: Context) : BasePopupWindow(context) {

    private var mLayout: View? = null
    private var rcyList: RecyclerView? = null

    /**
     * The content must be built here: the setters below read mLayout and rcyList, and
     * onCreateContentView is what fills them.
     */
    init {
        setContentView(onCreateContentView())
    }

    /**
     * Restyles the listContent child only, while hideBg clears the root's background.
     */
    fun customBg(resId: Int){
        mLayout?.findViewById<View>(R.id.listContent)?.setBackgroundResource(resId)
    }

    fun hideBg(){
        mLayout?.setBackgroundColor(0)
    }

    /**
     * Each call adds another decoration, so calling it twice draws two sets of dividers.
     */
    fun setItemDivider(divider: RecyclerView.ItemDecoration){
        rcyList?.addItemDecoration(divider)
    }

    fun <VH : RecyclerView.ViewHolder> setAdapter(adapter: RecyclerView.Adapter<VH>){
        // With no manager given, this uses a vertical LinearLayoutManager built from the popup's
        // context.
        setAdapter(LinearLayoutManager(context), adapter)
    }

    fun <VH : RecyclerView.ViewHolder> setAdapter(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<VH>) {
        rcyList?.layoutManager = layoutManager
        rcyList?.adapter = adapter
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
    }

    fun onCreateContentView(): View {
        setOutSideDismiss(true)
        mLayout = createPopupById(R.layout.dialog_dropdown)
        rcyList = mLayout?.findViewById(R.id.rcyList)
        setOutSideDismiss(true)
        contentView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        setOverlayStatusbar(true)
        // Color 0 is fully transparent, so the popup's own background draws nothing.
        setBackgroundColor(0)
        popupGravity = Gravity.BOTTOM
        return mLayout!!
    }

    override fun onCreateShowAnimation(width: Int, height: Int): Animation {
        // Starts one content height above and ends at zero offset. For example, with a height of
        // 400 the list moves from -400 to 0 while alpha goes from 0 to 1.
        val translateAnimation = TranslateAnimation(0f, 0f,
                -height * 1.0f, 0f)
        translateAnimation.duration = 300
        translateAnimation.interpolator = AccelerateDecelerateInterpolator()
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.duration = 300
        alphaAnimation.interpolator = AccelerateDecelerateInterpolator()
        // The true argument makes both children use this set's interpolator.
        val set = AnimationSet(true)
        set.interpolator = AccelerateDecelerateInterpolator()
        set.addAnimation(translateAnimation)
        set.addAnimation(alphaAnimation)
        return set
    }

    override fun onCreateDismissAnimation(width: Int, height: Int): Animation {
        // Mirrors the show animation: the list rises by its full height while it fades from 1 to
        // 0.
        val translateAnimation = TranslateAnimation(0f, 0f,
                0f, -height * 1.0f)
        translateAnimation.duration = 300
        translateAnimation.interpolator = AccelerateDecelerateInterpolator()
        val alphaAnimation = AlphaAnimation(1f, 0.0f)
        alphaAnimation.duration = 300
        alphaAnimation.interpolator = AccelerateDecelerateInterpolator()
        val set = AnimationSet(true)
        set.interpolator = AccelerateDecelerateInterpolator()
        set.addAnimation(translateAnimation)
        set.addAnimation(alphaAnimation)
        return set
    }
}
