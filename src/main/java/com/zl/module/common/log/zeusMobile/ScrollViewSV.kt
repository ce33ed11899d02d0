package com.zl.module.common.log.zeusMobile

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * The scrolling log area of the debug panel; it keeps the touch while it can scroll, so the list
 * behind the panel does not move.
 */
class ScrollViewSV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ScrollView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(ev: android.view.MotionEvent): Boolean {
        parent?.requestDisallowInterceptTouchEvent(canScrollVertically(1) || canScrollVertically(-1))
        return super.onInterceptTouchEvent(ev)
    }
}
