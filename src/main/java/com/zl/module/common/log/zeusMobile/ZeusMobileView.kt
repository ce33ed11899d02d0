package com.zl.module.common.log.zeusMobile

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The side bar of the debug log panel: dragged up and down with the finger, it moves the panel.
 */
class ZeusMobileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var lastY = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val target = (parent as? android.view.View) ?: this
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.rawY
            MotionEvent.ACTION_MOVE -> {
                target.translationY += event.rawY - lastY
                lastY = event.rawY
            }
        }
        return true
    }
}
