/*
 * Draws a sort indicator as two stacked triangles: one pointing up on top and one pointing down
 * below it, separated by a gap. onMeasure sizes the view and derives the triangle height and gap,
 * which onDraw then uses. Setting isTop redraws the view, and exactly one triangle gets the
 * selected color.
 */
package com.zl.module.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zl.module.common.R

/**
 * 排序指示器
 */
class OrderByIndicator : View {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.OrderByIndicator)
        // Unset attributes fall back to light gray for the normal color and to the blue_2a color
        // resource for the selected color.
        mNormalColor = array.getColor(R.styleable.OrderByIndicator_normalColor, Color.LTGRAY)
        mSelectedColor = array.getColor(
            R.styleable.OrderByIndicator_selectedColor,
            ContextCompat.getColor(context, R.color.blue_2a)
        )
        array.recycle()

        mPaint = Paint().apply {
            isAntiAlias = true
        }

        mDefaultSize = 30
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = getSize(widthMeasureSpec)
        val height = getSize(heightMeasureSpec)

        mTriangleWidth = width.toFloat()
        // Ten percent of the height is the gap, and each triangle gets half of the rest. For
        // example, a height of 30 gives a gap of 3 and a triangle height of 13.5, so 13.5 + 3 +
        // 13.5 = 30.
        mGap = height / 10
        mTriangleHeight = (height - mGap) / 2f

        setMeasuredDimension(width, height)
    }

    /**
     * When true, the up arrow is highlighted; when false, the down arrow is. Either way, one arrow
     * always uses mSelectedColor.
     */
    var isTop = false
        set(value) {
            field = value
            invalidate()
        }
    private var mDefaultSize = 30

    var mNormalColor: Int = 0
    var mSelectedColor: Int = 0
    var mTriangleWidth: Float = 0f  //宽度
    var mTriangleHeight: Float = 0f //高度
    var mGap: Int = 0

    var mPaint: Paint? = null
    /**
     * EXACTLY keeps the spec size, AT_MOST caps it at mDefaultSize (a spec of 100 becomes 30), and
     * UNSPECIFIED uses mDefaultSize.
     */
    private fun getSize(measureSpec: Int): Int {
        var result = View.MeasureSpec.getSize(measureSpec)
        val mode = View.MeasureSpec.getMode(measureSpec)
        when (mode) {
            View.MeasureSpec.AT_MOST -> result = minOf(result, mDefaultSize)
            View.MeasureSpec.EXACTLY -> {}
            else -> result = mDefaultSize
        }
        return result
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        mPaint!!.color = if (isTop) mSelectedColor else mNormalColor
        //上箭头
        val topPath = Path().apply {
            // The apex sits at the top center, and the base lies along y = mTriangleHeight across
            // the full width.
            moveTo(0f, mTriangleHeight)
            lineTo(width / 2f, 0f)
            lineTo(width.toFloat(), mTriangleHeight)
            close()
        }
        canvas?.drawPath(topPath, mPaint!!)


        //下箭头
        mPaint!!.color = if (!isTop) mSelectedColor else mNormalColor
        val bottomPath = Path().apply {
            moveTo(0f, mTriangleHeight + mGap)
            lineTo(width.toFloat(), mTriangleHeight + mGap)
            lineTo(width / 2f, height.toFloat())
            close()
        }
        canvas?.drawPath(bottomPath, mPaint!!)
    }
}
