package com.erp.imageviewer.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

//在保持可查看性的同时缩小的页面百分比（0-100%）
private const val MIN_SCALE = 0.85f

//您希望页面淡入的百分比（0-100%），在它完全可见之前
private const val MIN_ALPHA = 0.5f

/**
 * @describe Shrinks and fades the pages as they slide away from the center
 */
class ZoomOutPageTransformer: ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height

        when {
            position < -1 -> { // (-Infinity,-1)

                // This isn't possible in practice because of offscreenPageLimit
                // but if the page is way off-screen to the left, do not render it
                view.alpha = 0f
            }
            // Alpha maps scale 0.85..1 linearly onto 0.5..1, e.g. scale 0.925 gives alpha 0.75.
            position <= 1 -> { // [-1,1]

                // Modify the default slide transition to shrink the page as well
                val scaleFactor: Float = MIN_SCALE.coerceAtLeast(1 - abs(position))
                val vertMargin = pageHeight * (1 - scaleFactor) / 2
                val horzMargin = pageWidth * (1 - scaleFactor) / 2

                // Pulls the shrunken page back toward the centre; width 1000, height 2000, scale
                // 0.9 gives horzMargin 50 and vertMargin 100, so the left page moves 0 and the
                // right page 100.
                if (position < 0) {
                    view.translationX = horzMargin - vertMargin / 2
                } else {
                    view.translationX = horzMargin + vertMargin / 2
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                // Fade the page relative to its size.
                view.alpha = (MIN_ALPHA + ((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA))
            }
            else -> { // (1,+Infinity]

                // This isn't possible in practice because of offscreenPageLimit
                // but if the page is way off-screen to the right, do not render it
                view.alpha = 0f
            }
        }
    }
}
