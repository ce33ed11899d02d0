/*
 * Gives ViewPager2 one ImageFragment for each ImageInfo in datas and hands each fragment its
 * image. FragmentStateAdapter creates, keeps and restores those fragments through the given
 * FragmentManager and Lifecycle.
 */
package com.erp.imageviewer.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.StatefulAdapter
import com.erp.imageviewer.ImageFragment
import com.erp.imageviewer.model.ImageInfo

internal class ImagePagerAdapter(val datas: List<ImageInfo>, fm: FragmentManager,lifecycle: Lifecycle) :
    FragmentStateAdapter(fm,lifecycle), StatefulAdapter {

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Builds a new fragment when a position is needed; positions run from 0 to datas.size - 1.
     */
    override fun createFragment(position: Int): Fragment {
        val instance = ImageFragment()
        instance.setImage(datas[position])
        return instance
    }

}
