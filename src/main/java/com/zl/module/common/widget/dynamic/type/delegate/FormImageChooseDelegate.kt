/*
 * Builds square image slots that start with an add icon and share a caller-given click listener.
 * It keeps each slot in creation order so it can be looked up later by index.
 */
package com.zl.module.common.widget.dynamic.type.delegate

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zl.module.common.R

/**
 * 图片类型
 *
 *
 */
class FormImageChooseDelegate {

    // 添加的image view
    private val mImageViews = ArrayList<ImageView>()

    /**
     * 创建图片类型的子项
     *
     * @param context
     * @param l 设置选择图片点击监听
     * @param position 设置图片子项的position
     * @return
     */
    fun createImage(context: Context, l: View.OnClickListener, position: Int): ImageView {
        val imageView = ImageView(context)
        // Converts 50 dp to pixels; at density 2.0 each slot is 100 by 100 pixels.
        val size = (50 * context.resources.displayMetrics.density).toInt()
        val params = LinearLayout.LayoutParams(size, size)
        imageView.layoutParams = params
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setImageResource(R.drawable.ic_add)
        imageView.setOnClickListener(l)
        // The tag holds the caller's position, but getImageView looks up by creation order, so the
        // two agree only when positions are passed in order from 0.
        imageView.tag = position
        mImageViews.add(imageView)

        return imageView
    }

    /**
     * 获取对应imageview
     *
     * @param position
     * @return
     */
    fun getImageView(position: Int): ImageView? {
        // Returns null for an empty list or an index outside 0 until size, instead of throwing.
        if (mImageViews.isNotEmpty()) {
            val size = mImageViews.size
            if (position >= 0 && size > position) {
                return mImageViews[position]
            }
        }
        return null
    }

    fun hasImageView(): Boolean{
        return mImageViews.isNotEmpty()
    }


}
