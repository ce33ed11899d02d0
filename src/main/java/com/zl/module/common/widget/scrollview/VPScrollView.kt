/*
 * Vertical nested scroll view that sums each gesture's horizontal and vertical travel and stops
 * intercepting once horizontal travel is larger, leaving horizontal swipes to its children.
 */
package com.zl.module.common.widget.scrollview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

/**
 * desc  : 自定义NestScrollView
 */
class VPScrollView : NestedScrollView {

    /**
     * Travel summed since ACTION_DOWN; lastX/lastY keep the previous position so each move adds
     * only its delta.
     */
    var xDistance = 0f
    var yDistance = 0f
    var lastX = 0f
    var lastY = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val curX: Float
        val curY: Float
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                xDistance = 0f
                yDistance = xDistance
                lastX = ev.x
                lastY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                curX = ev.x
                curY = ev.y
                // Example: (0,0) to (30,10) gives 30 against 10, so the check below returns false.
                xDistance += abs(curX - lastX)
                yDistance += abs(curY - lastY)
                val scrollY = yDistance
                lastX = curX
                lastY = curY
                // 横向滑动距离更大时不拦截，交给子视图处理
                if (xDistance > scrollY) {
                    return false
                }
            }
        }
        // Otherwise the base class decides; two pointers down always intercept.
        return super.onInterceptTouchEvent(ev) || ev.pointerCount == 2
    }

}
