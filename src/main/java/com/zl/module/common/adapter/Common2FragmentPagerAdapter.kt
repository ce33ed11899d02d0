/*
 * Feeds a ViewPager2 from a fixed list of prebuilt fragments, held under the given FragmentManager
 * and Lifecycle.
 */
package com.zl.module.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class Common2FragmentPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val fragments: List<Fragment>
) :
    FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int {
        return fragments.size
    }
    /**
     * Returns the existing instance at that index rather than building a new one.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }

}
