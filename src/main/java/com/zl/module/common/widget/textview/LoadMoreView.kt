/*
 * Footer row pairing a circle spinner with a tip label, toggled between loading and an idle
 * prompt. startLoading shows the spinner and may schedule the shared delayedStop runnable;
 * stopLoading runs that reset now or after a delay, picking idle text by markAsEmpty. Children are
 * built lazily and added once in init; the row falls back to 50dp unless measured exactly.
 */
package com.zl.module.common.widget.textview

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.ybq.android.spinkit.SpinKitView
import com.github.ybq.android.spinkit.SpriteFactory
import com.github.ybq.android.spinkit.Style
import com.zl.module.common.R

/**
 * ClassName      : LoadMoreView
 * Description    : 加载更多的页尾视图
 */
class LoadMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var loadingView: SpinKitView? = null
    private var mTipText: TextView? = null
    /**
     * Set only by empty() within this class; once true, every later stop shows the no-more text.
     */
    var markAsEmpty = false
    private val mDefaultSize = dp2px(50f)

    // The queued delayed stop. startLoading drops it, so an earlier stop can't end a newer load.
    private val delayedStop = Runnable {
        getLoadingView().visibility = View.GONE
        getTextView().text = if (markAsEmpty) "没有更多了" else "点击加载更多"
    }

    /**
     * Builds the 22dp spinner with 11dp side margins on first call and returns the same instance
     * afterwards.
     */
    private fun getLoadingView(): View {
        if (loadingView == null) {
            loadingView = SpinKitView(context).apply {
                layoutParams = LayoutParams(dp2px(22f), dp2px(22f))
                (layoutParams as MarginLayoutParams).apply {
                    marginStart = dp2px(11f)
                    marginEnd = dp2px(11f)
                }
                indeterminateDrawable = SpriteFactory.create(Style.CIRCLE).apply {
                    color = ContextCompat.getColor(context, R.color.gray_8c)
                }
            }
        }
        return loadingView!!
    }

    private fun getTextView(): TextView {
        if (mTipText == null) {
            mTipText = TextView(context).apply {
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                setTextColor(ContextCompat.getColor(context, R.color.gray_8c))
                gravity = Gravity.CENTER
            }
        }
        return mTipText!!
    }

    /**
     * The default 3000ms delay stops the spinner automatically; a delay of 0 keeps it until
     * stopLoading is called.
     */
    fun startLoading(delay: Long = 3000) {
        removeCallbacks(delayedStop)
        getLoadingView().visibility = View.VISIBLE
        getTextView().text = "加载中..."
        if (delay > 0) stopLoading(delay)
    }

    fun stopLoading(delay: Long = 3000) {
        if (delay > 0) {
            postDelayed(delayedStop, delay)
        } else {
            getLoadingView().visibility = View.GONE
            getTextView().text = if (markAsEmpty) "没有更多了" else "点击加载更多"
        }
    }

    /**
     * A queued delayedStop still runs later, but sets the same no-more text because markAsEmpty is
     * now true.
     */
    fun empty() {
        markAsEmpty = true
        getLoadingView().visibility = View.GONE
        getTextView().text = "没有更多了"
    }

    private fun dp2px(dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds to nearest: 50dp at density 2.625 gives 131.25 + 0.5, truncated to 131 px.
        return (dp * scale + 0.5f).toInt()
    }

    init {
        background = ContextCompat.getDrawable(context, R.drawable.selector_gray)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        layoutTransition = LayoutTransition()
        addView(getLoadingView())
        addView(getTextView())
        // Uses the default 3000ms delay, so the label stays blank until three seconds after
        // construction.
        stopLoading()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Overrides super's chosen size with getSize per axis; super still measures the children.
        setMeasuredDimension(getSize(widthMeasureSpec), getSize(heightMeasureSpec))
    }

    private fun getSize(measureSpec: Int): Int {
        var result = MeasureSpec.getSize(measureSpec)
        when (MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.EXACTLY -> {}
            // Example: AT_MOST 400px at density 2 gives min(400, 100) = 100; UNSPECIFIED returns
            // mDefaultSize.
            MeasureSpec.AT_MOST -> result = Math.min(result, mDefaultSize)
            else -> result = mDefaultSize
        }
        return result
    }
}
