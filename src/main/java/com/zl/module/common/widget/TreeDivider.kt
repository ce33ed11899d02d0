/*
 * Indents RecyclerView rows by a tree level read from each child's R.id.level tag, and draws
 * divider and connector lines over them. Sizes are scaled by screen width divided by 750, so a
 * 1500 px wide screen gives a factor of 2. getItemOffsets reserves the indent and a bottom gap.
 * onDrawOver then paints a divider under each attached child. For rows whose R.id.expand tag is
 * not true and whose level is not 1, it also paints a vertical edge line and a horizontal
 * connector. All of this uses one shared Paint that is recolored on each pass.
 */
package com.zl.module.common.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zl.module.common.R

class TreeDivider(val color: Int, val padding: Int = 0) : RecyclerView.ItemDecoration() {

    private val middleLineWidth = 30 // 每级缩进及嵌套线的宽度，按 750 宽度换算

    var mPaint: Paint? = Paint().apply {
        isAntiAlias = true
    }

    private var lastLevel = 1


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Scale factor from a 750-unit design width to pixels; it is recomputed on each call, so
        // it follows the current display metrics.
        val width = parent.context.resources.displayMetrics.widthPixels / 750f
        val level = if (view.getTag(R.id.level) != null) {
            view.getTag(R.id.level) as Int
        } else 1

        // The indent grows linearly with level: with a factor of 2, level 2 gives 30 * 2 * 2 = 120
        // px of left offset; untagged rows count as level 1 and still get one indent step.
        val itemLeft = middleLineWidth * width * level
        // The bottom gap is a fixed 2 px and is not scaled by the factor.
        outRect.set(itemLeft.toInt(), 0, 0, 2)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The color is reapplied at every draw, so the paint matches the constructor's color.
        mPaint!!.color = color
        val width = parent.context.resources.displayMetrics.widthPixels / 750f
        val parentLeft = parent.paddingLeft
        val count = parent.childCount
        // With zero or one attached child nothing is drawn, not even the divider under a lone row.
        if (count <= 1) return
        var level = 1
        for (i in 0 until count) {
            val childView = parent.getChildAt(i)
            // 未设置层级时沿用上一项的层级
            if (childView.getTag(R.id.level) != null) {
                level = childView.getTag(R.id.level) as Int
            }
            // The divider spans the row's indented width, inset by the scaled padding on both
            // sides: with factor 2, level 1, padding 10 and parentLeft 0, left = 60 + 20 = 80, and
            // a 500 px child ends at 80 + 500 - 40 = 540.
            val left = parentLeft + level * middleLineWidth * width + padding * width
            val right = left + childView.measuredWidth - padding * width * 2
            val top = childView.bottom + ((childView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            // Adding translationY keeps the divider with rows that are shifted vertically.
            val bottom = top + childView.translationY
            c.drawRect(left, bottom, right, bottom + width * 2, mPaint!!)
            
            // Rows without an R.id.expand tag are treated as not expanded.
            val isExpand = if (childView.getTag(R.id.expand) != null) {
                childView.getTag(R.id.expand) as Boolean
            } else false

            if (!isExpand && level != 1) {
                // 绘制左边界线
                val leftLineLeft = (level - 1) *  middleLineWidth * width
                val leftLineRight = leftLineLeft + width * 2
                val leftLineTop = (childView.top + ((childView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)).toFloat()
                val leftLineBottom = leftLineTop + childView.measuredHeight
                lastLevel = level

                Log.d("TreeDivider", "Left line: left $leftLineLeft right $leftLineRight top $leftLineTop bottom $leftLineBottom")
                c.drawRect(leftLineLeft.toFloat(), leftLineTop.toFloat(), leftLineRight.toFloat(), leftLineBottom.toFloat(), mPaint!!)

                // 绘制嵌套线
                val middleLineLeft = leftLineLeft
                val middleLineRight = middleLineLeft + middleLineWidth * width
                // The connector is centred on the child's measured height and spans one indent
                // step: at level 3 with factor 2 it covers x 120 to 180 and is 4 px thick.
                val middleLineTop = childView.top + childView.measuredHeight / 2f - width
                val middleLineBottom = middleLineTop + width * 2

                Log.d("TreeDivider", "Middle line: left $middleLineLeft right $middleLineRight top $middleLineTop bottom $middleLineBottom")
                c.drawRect(middleLineLeft.toFloat(), middleLineTop.toFloat(), middleLineRight, middleLineBottom.toFloat(), mPaint!!)
            }

        }
    }
}
