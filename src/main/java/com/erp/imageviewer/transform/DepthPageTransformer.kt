package com.erp.imageviewer.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2

//MIN_SCALE:百分比（75%-100%），您希望查看页面（向下）缩放
private const val MIN_SCALE = 0.75f

/**
 * @describe The page moving to the right fades out, shrinks and slides behind
 * the left page; the page on the left keeps the default slide transition
 */

class DepthPageTransformer(): ViewPager2.PageTransformer {

    /**
     * position is the page's offset from the current page in page widths: 0 is centred, -1 one
     * page left, 1 one page right.
     */
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        when {
            position < -1 -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0f
            }
            // Every property is reset here because the same view may still carry the fade, scale
            // and z set by the (0,1] branch.
            position <= 0 -> { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.alpha = 1f
                view.translationX = 0f
                view.translationZ = 0f
                view.scaleX = 1f
                view.scaleY = 1f
            }
            // The page stays in place while fading and shrinking, e.g. position 0.5 gives alpha
            // 0.5 and scale 0.75 + 0.25 * 0.5 = 0.875.
            position <= 1 -> { // (0,1]
                // Fade the page out.
                view.alpha = 1 - position
                // Counteract the default slide transition
                view.translationX = pageWidth * -position
                // Move it behind the left page
                view.translationZ = -1f
                // Scale the page down (between MIN_SCALE and 1)
                val scaleFactor = (MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position)))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 0f
            }
        }
    }
}
