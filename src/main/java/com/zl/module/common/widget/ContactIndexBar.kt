/*
 * Draws a vertical index of "#" and A–Z, highlights the letter at currentIndex, and turns touches
 * into letter positions. onMeasure stores the measure specs and the height of one letter slot.
 * onDraw spaces the letters evenly down the view. onTouchEvent maps the finger's y to a position,
 * reports each new position through the callback, and reports release through upEnd. updateIndex
 * lets outside code move the highlight without a touch.
 */
package com.zl.module.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

class ContactIndexBar : View {

    val TAG = "ContactIndexBar"

    // 可以用数据源
    val words = arrayOf(
        "#",
        "A",
        "B",
        "C",
        "D",
        "E",
        "F",
        "G",
        "H",
        "I",
        "J",
        "K",
        "L",
        "M",
        "N",
        "O",
        "P",
        "Q",
        "R",
        "S",
        "T",
        "U",
        "V",
        "W",
        "X",
        "Y",
        "Z"
    )


    private var mTextPaint : TextPaint? = null
    private var itemIndexViewHeight : Int = 0
    private var indexViewWidth : Int = 0
    private var mHeightMeasureSpec = 0

    private var itemHeight = 0


    /**
     * Last reported position. It is reset to −1 on release, so the next press reports even the
     * same letter again.
     */
    private var tempWordIndexValue = -1;
    // 当前的指针，方便变换颜色
    private var currentIndex = 0
    val density: Float
    private var callback: IMyCustomIndexCallback? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context, attrs, defStyle) {
        // Used in onDraw to size letters at 10 dp.
        density = context.resources.displayMetrics.density // 得到屏幕密度

        mTextPaint =  TextPaint(Paint.ANTI_ALIAS_FLAG)
        // The colour and size set here are overwritten for every letter in onDraw.
        mTextPaint!!.apply {
            textSize = 20f
            color = Color.GRAY

        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The raw specs are kept here and decoded with getSize in onDraw.
        mHeightMeasureSpec = heightMeasureSpec


        itemIndexViewHeight = heightMeasureSpec / words.size
        if (itemIndexViewHeight > 100){
            itemIndexViewHeight = 100
        }
        indexViewWidth = widthMeasureSpec

        // Height of one letter slot, used by the touch mapping; for example, a 540 px spec size
        // gives 20.
        itemHeight = heightMeasureSpec.let {
            MeasureSpec.getSize(it)
        } / words.size


    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val indexViewWidth = MeasureSpec.getSize(indexViewWidth)



        val mHeight = MeasureSpec.getSize(mHeightMeasureSpec)
        // Each baseline sits at the bottom of its slot, itemMove × (i + 1). With height 540
        // (itemMove 20), "#" is at 20, "A" at 40 and "Z" at 540.
        val itemMove = (mHeight) / words.size

        for (i in words.indices) {
            if (currentIndex == i) {
                // 把当前选中的设置为蓝色
                mTextPaint?.color = Color.parseColor("#2A97F9")
                // The selected letter differs only in colour; both branches use the same size.
                mTextPaint?.textSize = 10f * density

            } else {
                // 除了选中变色区域外的字母为灰色
                mTextPaint?.color = Color.GRAY
                mTextPaint?.textSize = 10f * density
            }
            val str = words[i]
            val rectBound = Rect()
            mTextPaint!!.getTextBounds(str,0,1,rectBound)
            // Subtracting half the glyph's bound width centres each letter horizontally.
            val px = indexViewWidth/2f - rectBound.width()/2f

            // 一次绘制单个字符，x 的位置一样，y轴间隔发生变化
            // text, x, y

            val py = if(i == 0) {
                itemMove.toFloat()
            }else {
                (itemMove * (i+1)).toFloat()
            }
            canvas!!.drawText(
                    str,
                    px,
                    py,
                    mTextPaint!!
            )
        }
    }

    /**
     * Returning true consumes the whole gesture, so MOVE and UP events keep arriving here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //通过请求父组件不拦截显示滑动冲突，突出touch事件
        parent.requestDisallowInterceptTouchEvent(true)

        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                //判断touch位置处于哪一个字母
                val wordIndexValue = (event.y / itemHeight).toInt()
                // Truncating y / itemHeight picks the slot: with itemHeight 20, y = 45 gives 2,
                // which is "B".
                currentIndex = wordIndexValue

                Log.i(TAG,"wordIndexValue;$currentIndex")


                // Reports only when the position changes, so moving within one slot calls back
                // once. An index outside 0..26 is never reported, and onDraw then highlights no
                // letter.
                if(currentIndex != tempWordIndexValue) {
                    val wordsLength = words.size
                    //判断用户滑动是否在有效范围内
                    if (currentIndex >= 0 && wordsLength > currentIndex) {
                        //触发滑动监听事件，有滑动者自己实现相应的业务逻辑
                        callback?.back(currentIndex, words[currentIndex])
                    }
                }

                tempWordIndexValue = currentIndex

                //通知重新绘制
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                //手指离开屏幕时，初始化初始初始值

                tempWordIndexValue = -1
                // Fires on every release, whether or not a letter was reported.
                callback?.upEnd()

                invalidate()
            }
        }

        return true
    }

    /**
     * Moves the highlight without calling the callback and leaves tempWordIndexValue unchanged.
     */
    fun updateIndex(index: Int){
        currentIndex = index
        invalidate()
    }

    fun setCallback(cb : IMyCustomIndexCallback){
        callback = cb
    }

}
