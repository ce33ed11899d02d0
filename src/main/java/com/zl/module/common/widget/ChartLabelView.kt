/*
 * Draws a legend-style label: a horizontal bar with a filled circle centred on it, followed by a
 * line of text to its right. The constructor reads the styled attributes into the fields and then
 * builds both paints through initPaint. The colour and text setters rebuild the paints before
 * redrawing, and the other setters only redraw. onMeasure adds the text bounds to the bar width
 * and the circle diameter, and onDraw centres every shape on the height that measuring produced.
 */
package com.zl.module.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.zl.module.common.R

class ChartLabelView : View {



    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChartLabelView, defStyle, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveAttributeDataForStyleable(context, R.styleable.ChartLabelView,attrs,typedArray,defStyle,0)
        }
        // Kotlin runs the field initializers below before this body, so these attribute values, or
        // their pixel defaults (30 for the bar width, 6 for the radius), replace the initial
        // values written on the fields.
        mColor = typedArray.getColor(R.styleable.ChartLabelView_color, Color.GRAY)
        mLineWidth = typedArray.getDimensionPixelSize(R.styleable.ChartLabelView_lineWidth,30)
        mLineHeight = typedArray.getDimensionPixelSize(R.styleable.ChartLabelView_lineHeight,6)
        mRadius = typedArray.getDimensionPixelSize(R.styleable.ChartLabelView_radius,6).toFloat()
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.ChartLabelView_labelTextSize,6).toFloat()
        mTextColor = typedArray.getColor(R.styleable.ChartLabelView_labelTextColor, Color.GRAY)
        mText = typedArray.getString(R.styleable.ChartLabelView_labelText) ?: ""
        typedArray.recycle()
        // Paints are built only after every field is read, because initPaint copies mColor,
        // mTextColor and mTextSize into them.
        initPaint()
    }

    private var mPaint : Paint? = null

    private var mTextPaint : Paint? = null

    private var mWidth :Int = 0

    private var mHeight :Int = 0

    /**
     * Counted twice: the measured width adds 2 × textPadding, and onDraw starts the text region 2
     * × textPadding past the end of the bar.
     */
    private var textPadding = 10

    private var mText = ""

    private var mColor = 0;

    private var mRadius = 20f

    private var mLineWidth = 30

    private var mLineHeight = 10

    private var mTextColor = Color.GRAY

    private var mTextSize = 20f


    fun setText(text:String){
        mText = text
        // The measured width depends on the text bounds, so new text needs a new measure pass as
        // well as a redraw.
        requestLayout()
        invalidate()
    }

    fun setColor(color:Int){
        mColor = color
        initPaint()
        invalidate()
    }

    fun setRadius(radius:Float){
        mRadius = radius
        invalidate()
    }

    fun setLineWidth(width:Int){
        mLineWidth = width
        invalidate()
    }

    fun setLineHeight(height:Int){
        mLineHeight = height
        invalidate()
    }

    fun setTextColor(textColor:Int){
        mTextColor = textColor
        initPaint();
        invalidate()
    }
    fun setTextSize(textSize:Float){
        mTextSize = textSize
        initPaint()
        invalidate()
    }

    /**
     * Creates each paint once and reuses it afterwards; later calls only copy the current colours
     * and text size into them.
     */
    private fun initPaint(){
        if (mPaint == null){
            mPaint = Paint();
        }
        mPaint!!.apply {
            isAntiAlias = true;
            color = mColor;
        }
        if (mTextPaint == null){
            mTextPaint = Paint()
        }
        mTextPaint!!.apply {
            isAntiAlias = true;
            color = mTextColor
            textSize = mTextSize
            strokeWidth = 14f
            // Centre alignment means the x passed to drawText in onDraw is the middle of the text,
            // not its start.
            textAlign = Paint.Align.CENTER
        }


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        when (widthSpecMode) {
            MeasureSpec.UNSPECIFIED -> {
                //如果没有指定大小，就设置为默认大小
                mWidth = mLineWidth
            }
            MeasureSpec.AT_MOST -> {
                //最大取值模式下也使用线宽作为基础宽度
                mWidth = mLineWidth
            }
            // In this mode the text width and padding are still added below, so the measured width
            // exceeds the given size.
            MeasureSpec.EXACTLY -> {
                //固定大小时以指定的大小为基础宽度
                mWidth = widthSpecSize
            }
        }
        //高度跟宽度处理方式一样
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        when (heightSpecMode) {
            MeasureSpec.UNSPECIFIED -> {
                // The base height is the circle's diameter. Text taller than this raises
                // the height below.
                mHeight = (mRadius * 2).toInt()
            }
            MeasureSpec.AT_MOST -> {
                mHeight = (mRadius * 2).toInt()
            }
            MeasureSpec.EXACTLY -> {
                mHeight = heightSpecSize
            }
        }

        val rect = Rect()
        mTextPaint?.getTextBounds(mText,0,mText.length,rect)
        val textWidth = rect.width()
        val textHeight = rect.height()

        // Example with bar width 30, text bounds 40 × 15 px, radius 6 and no padding: width 30 +
        // 40 + 2 × 10 = 90, and height max(12, 15) = 15.
        mWidth += textWidth
        mHeight =  if(mHeight >= textHeight) mHeight else textHeight
        mWidth += (paddingStart + paddingEnd + textPadding * 2)
        mHeight = mHeight + paddingStart + paddingEnd

        setMeasuredDimension(mWidth,mHeight)

    }

    /**
     * The bar spans x 0 to mLineWidth and is mLineHeight tall, centred on the view height. The
     * circle sits on the bar's midpoint with radius mRadius, and both use mPaint.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)


        //绘制line
        //矩形
        canvas?.drawRect(
                0f,
                (height - mLineHeight)/2f,
                mLineWidth * 1f,
                height - (height - mLineHeight)/2f,
                mPaint!!
        )

        //绘制圆

        canvas?.drawCircle(
                mLineWidth / 2f,
                height / 2f,
                mRadius,
                mPaint!!
        )

        // Fallback baseline, replaced below whenever the text paint and its font metrics exist.
        var baseLineY = height * 3f / 4

        //绘制text
        if (mTextPaint != null){
            // Moving down half the font box (bottom − top) from the centre and subtracting bottom
            // centres the glyph box. For example, top −20 and bottom 5 give height/2 + 7.5.
            val fontMetrics = mTextPaint!!.fontMetrics
            if (fontMetrics != null){
                // 文字垂直居中的基线
                baseLineY =  height / 2f + ((fontMetrics.bottom - fontMetrics.top) / 2  - fontMetrics.bottom)
            }

        }

        val rect = Rect()
        mTextPaint?.getTextBounds(mText,0,mText.length,rect)

        // x is the midpoint between (bar end + 2 × textPadding) and the right edge. With width 90,
        // bar 30 and padding 10 that is 90 − 40/2 = 70, so centred text 40 wide spans 50 to 90.
        canvas?.drawText(
                mText,
                width - (width - mLineWidth - textPadding * 2) / 2f,
                baseLineY ,
                mTextPaint!!
        )

    }

}
