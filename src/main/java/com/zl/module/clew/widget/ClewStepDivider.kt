/*
 * Draws a step timeline in a left gutter beside each row of a RecyclerView. getItemOffsets moves
 * every row right by leftWidth to make room for the gutter. onDrawOver paints into that gutter
 * after the rows are drawn, so the rail lies on top of them. All sizes and colors come from the
 * ClewStopConfig passed in.
 */
package com.zl.module.clew.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ClewStepDivider(private val config: ClewStopConfig) : RecyclerView.ItemDecoration() {

    /**
     * One paint is shared by the lines and both circles, so its color is set again before each
     * draw.
     */
    var mPaint: Paint = Paint().apply { isAntiAlias = true }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(config.leftWidth, 0, 0, 0)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val childAt = parent.getChildAt(i)
            //画线
            val left = config.leftWidth / 2f - config.lineWidth
            // i counts attached children, so the top segment is skipped for the first visible row,
            // which is not always the first adapter item.
            if (i != 0) {
                mPaint.color = config.lineColor
                c.drawLine(left, childAt.top.toFloat(), left, (childAt.top + config.toplineHeight).toFloat(), mPaint)
            }
            if (i != childCount - 1) {
                mPaint.color = config.lineColor
                // The lower segment starts just below the dot. With toplineHeight 33, stroke 2 and
                // radius 10, the dot ends at top + 57, and the line runs from there to the row
                // bottom.
                c.drawLine(left, (childAt.top + config.toplineHeight + config.circleStrokeWidth * 2 + config.circleRadius * 2).toFloat(),
                        left, childAt.bottom.toFloat(), mPaint)
            }
            //画圆点
            mPaint.color = config.strokeColor
            // The outer circle is drawn in strokeColor with radius circleRadius +
            // circleStrokeWidth, then the smaller fill covers its middle, leaving a ring as wide
            // as circleStrokeWidth.
            c.drawCircle(config.leftWidth / 2.toFloat(), (childAt.top + config.toplineHeight + config.circleStrokeWidth + config.circleRadius).toFloat(), (config.circleRadius + config.circleStrokeWidth).toFloat(), mPaint)
            mPaint.color = config.circleColor
            c.drawCircle(config.leftWidth / 2.toFloat(), (childAt.top + config.toplineHeight + config.circleStrokeWidth + config.circleRadius).toFloat(), config.circleRadius.toFloat(), mPaint)
        }

    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }
}
