/*
 * Binds DetailItemBean rows into a list, one name and value per row, with the value's color, arrow
 * suffix and visibility and the name's boldness set from the bean's clickable and isTitle flags.
 * If the row has a customLayout, convert clears it and adds one square thumbnail per non-empty
 * image URL, built by createImageView. Tapping a thumbnail puts that single URL into the
 * ImageViewer config and opens the image viewer route.
 */
package com.zl.module.order.functions.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.start.ViewConfig
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.common.model.DetailItemBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.order.R

class OrderDetailItemAdapter(
    context: Context,
    layoutId: Int,
    datas: List<DetailItemBean<*>>
) : CommonAdapter<DetailItemBean<*>>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: DetailItemBean<*>?, position: Int) {
        holder?.setText(R.id.txtName, bean?.name ?: "")
        // The " >" suffix is added only for clickable rows with a non-empty value, so a clickable
        // row with an empty value shows no arrow.
        holder?.setText(R.id.txtValue, "${bean?.value}" + if (bean?.clickable == true && bean.value.isNotEmpty()) " >" else "")
        // Clickable rows use blue_2a; every other row, including one with a null bean, uses
        // gray_8c.
        holder?.setTextColor(
            R.id.txtValue,
            if (bean?.clickable ?: false) ContextCompat.getColor(mContext, R.color.blue_2a) else ContextCompat.getColor(
                mContext,
                R.color.gray_8c
            )
        )
        // The value is hidden for title rows and for a null bean, so title rows show only the bold
        // name.
        holder?.setVisible(R.id.txtValue, bean?.isTitle?.not() ?: false)
        holder?.getView<TextView>(R.id.txtName)
            ?.setTypeface(null, if (bean?.isTitle == true) Typeface.BOLD else Typeface.NORMAL)

        //自定义内容布局为图片
        val customLayout = holder?.getView<LinearLayout>(R.id.customLayout)
        if (customLayout != null) {
            // Rows are recycled, so thumbnails from an earlier bind must be removed first or they
            // would pile up.
            customLayout.removeAllViews()
            if (!bean?.images.isNullOrEmpty()) {
                bean?.images?.forEach {
                    createImageView(it)?.let {
                        customLayout.addView(it)
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null or empty URL, and convert skips that entry.
     */
    private fun createImageView(url: String?) = if (url.isNullOrEmpty()) {
        null
    } else {
        // The side is a fraction of screen width: a 1080 px screen gives 144 px. The left margin
        // is 12 times the density, so 36 px at density 3.
        val imgSize = (ScreenUtils.getAppScreenWidth() * 0.13333334f).toInt()
        ImageView(mContext).also { img ->
            val params = ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams(imgSize, imgSize))
            params.leftMargin = (12 * ScreenUtils.getScreenDensity()).toInt()
            img.layoutParams = params
            img.scaleType = ImageView.ScaleType.CENTER_CROP
            img.setBackgroundColor(Color.GRAY)
            Glide.with(mContext).load(url).override(imgSize, imgSize).into(img)
            // The config is set first and then the route is opened, with only this thumbnail's URL
            // in the image list.
            img.setOnClickListener {
                ImageViewer.get().setConfig(ViewConfig().apply {
                    images = listOf(ImageInfo(url = url))
                })
                ARouterUtils.navigation("/common/image_viewer")
            }
        }
    }

    override fun onClick(v: View?) {
    }
}
