/*
 * Feeds a classic ViewPager from a list of prebuilt fragments through FragmentStatePagerAdapter.
 */
package com.zl.module.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CommonFragmentPagerAdapter(
    fa: FragmentManager,
    val list: List<Fragment>
) : FragmentStatePagerAdapter(fa) {


    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list.get(position)
    }

    /**
     * POSITION_NONE marks every page as gone, so notifyDataSetChanged rebuilds all pages from the
     * current list.
     */
    override fun getItemPosition(obj: Any): Int{
        return POSITION_NONE
    }
}
