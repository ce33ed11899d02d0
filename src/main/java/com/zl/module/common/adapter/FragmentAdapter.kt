/*
 * Feeds a ViewPager2 hosted by a FragmentActivity from a fixed list of prebuilt fragments; the
 * page count and each page come from that list.
 */
package com.zl.module.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(
    fa: FragmentActivity,
    val list: List<Fragment>
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        return list[position]
    }

}
