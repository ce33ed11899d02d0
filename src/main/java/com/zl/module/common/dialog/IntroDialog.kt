/*
 * Shows a text bubble whose content comes from setText; it scales in from its top-left corner and
 * shrinks back there over 300 ms. The init block inflates dialog_intro and finds txtIntro before
 * any setter can run. Both setText variants return the dialog so calls can be chained.
 */
package com.zl.module.common.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import com.zl.module.common.R
import razerdp.basepopup.BasePopupWindow

/**
 * 文字引导框
 */
class IntroDialog constructor(context: Context) : BasePopupWindow(context) {

    private var mLayout: View? = null
    private var txtIntro: TextView? = null
    init {
        setContentView(onCreateContentView())
    }

    fun setText(text: String): IntroDialog{
        txtIntro?.text = text
        return this
    }

    /**
     * Accepts a SpannableStringBuilder, so the text keeps its styling spans; the String variant
     * has none.
     */
    fun setText(text: SpannableStringBuilder): IntroDialog{
        txtIntro?.text = text
        return this
    }

    fun onCreateContentView(): View {
        mLayout = createPopupById(R.layout.dialog_intro)
        txtIntro = mLayout!!.findViewById(R.id.txtIntro)
        setOutSideDismiss(true)
        setBackgroundColor(0)
        return mLayout!!
    }

    override fun onCreateShowAnimation(width: Int, height: Int): Animation {
        // A pivot of 0,0 relative to self is the view's top-left corner, so the view grows from
        // zero to full size outward from that point.
        val animation = ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.duration = 300
        return animation
    }

    override fun onCreateDismissAnimation(width: Int, height: Int): Animation {
        val animation = ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.duration = 300
        return animation
    }
}
