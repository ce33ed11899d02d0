/*
 * Centered popup that shows an optional title and a message text, with a close button. The
 * constructor builds the view and sets the window options. showPopupWindow then fills in the texts
 * each time the popup opens. The show and dismiss animations are mirror images: both scale about
 * the center and fade over 300 ms.
 */
package com.zl.module.order.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.zl.module.order.R
import razerdp.basepopup.BasePopupWindow

class OrderIntroDialog(context: Context,
                        private val title:String,
                        private val message:String) : BasePopupWindow(context) {


    /**
     * The content view is inflated here, so the lateinit views below are assigned before any show
     * call reads them.
     */
    init{
        setContentView(onCreateContentView())
        setOutSideDismiss(true)
        isOutSideTouchable = false
        setOverlayStatusbar(true)
        popupGravity = Gravity.CENTER
        // The width is capped at 90% of the screen, so a 1080 px wide screen gives at most 972 px.
        setMaxWidth((ScreenUtils.getScreenWidth() * 0.9).toInt())
    }

    private lateinit var btnClose:ImageView
    private lateinit var txtTitle:TextView
    private lateinit var txtContent:TextView


    /**
     * The close button dismisses the popup, which also plays the dismiss animation below.
     */
    fun onCreateContentView(): View {
        val v=LayoutInflater.from(context).inflate(R.layout.order_intro_dialog,null)
        btnClose=v.findViewById(R.id.btnClose)
        txtTitle=v.findViewById(R.id.txtTitle)
        txtContent=v.findViewById(R.id.txtContent)
        btnClose.setOnClickListener {
            dismiss()
        }
        return v
    }


    override fun showPopupWindow() {
        super.showPopupWindow()
        // An empty title hides the title view entirely rather than leaving a blank line, while the
        // message is always shown.
        txtTitle.visibility=if(TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        txtTitle.text=title
        txtContent.text=message
    }

    /**
     * The popup grows from half size to full size around its own center while fading in.
     * AnimationSet(true) makes both parts share the set's interpolator.
     */
    override fun onCreateShowAnimation(w: Int, h: Int): Animation {
        val scaleAnim=ScaleAnimation(0.5f,1f,0.5f,1f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
        scaleAnim.duration=300
        scaleAnim.interpolator=AccelerateDecelerateInterpolator()

        val alphaAnim=AlphaAnimation(0f,1f)
        alphaAnim.duration=300
        alphaAnim.interpolator=AccelerateDecelerateInterpolator()

        val animationSet=AnimationSet(true)
        animationSet.interpolator=AccelerateDecelerateInterpolator()
        animationSet.addAnimation(scaleAnim)
        animationSet.addAnimation(alphaAnim)
        return animationSet
    }

    /**
     * This reverses the show animation, shrinking to half size around the center while fading out.
     */
    override fun onCreateDismissAnimation(w: Int, h: Int): Animation {
        val scaleAnim=ScaleAnimation(1f,0.5f,1f,0.5f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
        scaleAnim.duration=300
        scaleAnim.interpolator=AccelerateDecelerateInterpolator()

        val alphaAnim=AlphaAnimation(1f,0f)
        alphaAnim.duration=300
        alphaAnim.interpolator=AccelerateDecelerateInterpolator()

        val animationSet=AnimationSet(true)
        animationSet.interpolator=AccelerateDecelerateInterpolator()
        animationSet.addAnimation(scaleAnim)
        animationSet.addAnimation(alphaAnim)
        return animationSet
    }

}
