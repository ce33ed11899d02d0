/*
 * Shows one small view per pager page in a centred horizontal row and gives the current page's
 * view the selected background. bindPager hooks a ViewPager or ViewPager2 listener, takes the page
 * count from its adapter and calls onSelected. The listener then calls onSelected on each page
 * change. onSelected rebuilds every child when their count differs from mCount; otherwise it swaps
 * only the backgrounds of the previous and current positions. The listeners are removed when the
 * view leaves the window.
 */
package com.zl.module.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.zl.module.common.R

class MyTabLayoutIndicator : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.MyTabLayoutIndicator, defStyleAttr, 0)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            saveAttributeDataForStyleable(context,R.styleable.MyTabLayoutIndicator,attrs,typedArray,defStyleAttr,0)
        }

        unSelectedRes = typedArray.getDrawable(R.styleable.MyTabLayoutIndicator_unselectedDrawable)
        selectedRes = typedArray.getDrawable(R.styleable.MyTabLayoutIndicator_selectedDrawable)
        // Pixel defaults of 8 apply when the attributes are absent. size is the side of each
        // square item, and padding sets the gap between neighbours.
        size = typedArray.getDimensionPixelSize(R.styleable.MyTabLayoutIndicator_indicatorSize, 8)
        padding = typedArray.getDimensionPixelSize(R.styleable.MyTabLayoutIndicator_indicatorPadding,8)
        typedArray.recycle()

        // The row's own height leaves padding above and below one item: with size 8 and padding 8
        // it is 24 px.
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            (padding * 2 + size)
        )
    }


    //尺寸,边距
    private var size = 8
    private var padding = 8
    private var unSelectedRes: Drawable? = null
    private var selectedRes: Drawable? = null
    /**
     * Resource ids take priority over the drawables read from attributes. When swapping, any
     * non-zero id is used; when rebuilding, ids are used only if both are non-zero.
     */
    private var selectedResId = 0
    private var unSelectedResId = 0

    private var mPager2: ViewPager2? = null
    private var mPager: ViewPager? = null

    private var mCount = 0
    fun setSize(_size:Int){
        // size is read only when onSelected rebuilds the children, so existing views keep their
        // old size until then.
        size = _size
        invalidate()
    }
    fun setUnSelectedRes(_unSelectedResId: Int){
        unSelectedResId = _unSelectedResId
    }
    fun setSelectedRes(_selectedResId: Int){
        selectedResId = _selectedResId
    }



    fun bindPager(pager: ViewPager2) {        //绑定pager
        // Registers only for a pager that is not already bound, so rebinding the same pager adds
        // no second callback.
        if (mPager2 != pager) {
            pager.registerOnPageChangeCallback(mOnPageChangeCallback)
            mPager2 = pager
        }
        // The count must be set before onSelected, so that the rebuilt children match the adapter.
        val adapter = pager.adapter
        if (adapter != null) {
            setCount(adapter.itemCount)
        }
        //初始化选中状态
        onSelected(pager.currentItem)
    }

    fun bindPager(pager: ViewPager) {
        if (mPager != pager) {
            pager.addOnPageChangeListener(mOnPageListener)
            mPager = pager
        }
        val adapter = pager.adapter
        if (adapter != null) {
            setCount(adapter.count)
        }
        onSelected(pager.currentItem)
    }

    private val mOnPageChangeCallback: OnPageChangeCallback =
        object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onSelected(position)
            }
        }

    private var last = 0
    private val mOnPageListener: OnPageChangeListener = object : OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            onSelected(position)
            last = position
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Field initializers and this block run before the constructor body, so last starts at −1 and
     * the first swap clears no old view.
     */
    init {
        last = -1
    }

    fun setCount(count: Int) {
        mCount = count
    }

    private var current = 0
    fun onSelected(pos: Int) {
        current = pos
        // With no pages, the row is emptied.
        if (mCount == 0) {
            removeAllViews()
            return
        }
        if (mCount == childCount) {
            // Selecting the position already shown changes nothing.
            if (last != current) {
                if (last != -1) {
                    if(unSelectedResId == 0){
                        getChildAt(last).background = unSelectedRes
                    }else{
                        getChildAt(last).setBackgroundResource(unSelectedResId)
                    }

                }
                if(selectedResId == 0){
                    getChildAt(current).background = selectedRes
                }else{
                    getChildAt(current).setBackgroundResource(selectedResId)
                }

            }

        }else{
            //全部view刷一遍
            removeAllViews()
            for (i in 0 until mCount) {
                val view = View(context)
                // This colour is always replaced by the background set just below.
                view.setBackgroundColor(Color.RED)
                val p =  MarginLayoutParams(size, size)
                // Half the padding on each side makes the gap between neighbours the full padding:
                // 4 + 4 = 8 for padding 8.
                p.leftMargin = padding/2
                p.rightMargin = padding/2
                view.layoutParams = p


                val idx = if ((i == current)) selectedResId else unSelectedResId
                if (selectedResId != 0 && unSelectedResId != 0) {
                    view.setBackgroundResource(idx)
                } else {
                    view.background = if ((i == current)) selectedRes else unSelectedRes
                }

                addView(view)
            }
        }

        // Remembers pos so that the next call can clear this view's selected background.
        last = pos
    }

    /**
     * Unregisters both listeners so the pagers stop calling onSelected once the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mPager2 != null) {
            mPager2!!.unregisterOnPageChangeCallback(mOnPageChangeCallback)
        }
        if (mPager != null) {
            mPager!!.removeOnPageChangeListener(mOnPageListener)
        }
    }


}
