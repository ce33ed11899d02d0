package com.zl.module.common.widget.tablayout

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout

/**
 * SlidingTabLayout whose tab titles can be replaced after the pager's pages change.
 */
class MySlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SlidingTabLayout(context, attrs, defStyleAttr) {

    /**
     * Kept so that updateTitle can rebuild the tabs against the same pager.
     */
    private var pager: ViewPager? = null

    override fun setViewPager(vp: ViewPager?, titles: Array<out String>?) {
        pager = vp
        super.setViewPager(vp, titles)
    }

    /**
     * Takes one title per page of the pager set with setViewPager; the tabs are rebuilt.
     */
    fun updateTitle(titles: Array<String>) {
        // This reuses the pager from the last setViewPager call, and that pager is null if none
        // was made.
        super.setViewPager(pager, titles)
    }
}
