package com.zl.module.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zl.module.common.R

/**
 * A 1px line under each row but the last, indented by leftMargin px.
 */
class RecyclerViewItemLineDivider @JvmOverloads constructor(color: Int, private val leftMargin: Int = 0) :
    RecyclerView.ItemDecoration() {

    constructor(context: Context) : this(ContextCompat.getColor(context, R.color.gray_e0), 0)

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, 0, if (position in 0 until last) 1 else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || position >= last) continue
            val top = child.bottom.toFloat()
            c.drawRect(
                (parent.paddingLeft + leftMargin).toFloat(), top,
                (parent.width - parent.paddingRight).toFloat(), top + 1, paint
            )
        }
    }
}
