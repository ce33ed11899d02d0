/*
 * Binds detail rows of name and value pairs into a list, and each row may carry a strip of image
 * thumbnails. convert fills the text views and styles them from the bean's clickable and isTitle
 * flags. It then rebuilds the thumbnail strip by calling createImageView once for each image URL.
 * Tapping a thumbnail opens the image viewer with that thumbnail's URL.
 */
package com.zl.module.business.adapter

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
import com.zl.module.business.R
import com.zl.module.common.model.DetailItemBean
import com.zl.module.common.utils.ARouterUtils

class BusiDetailItemAdapter(context: Context, layoutId: Int, datas: List<DetailItemBean<*>>)
    : CommonAdapter<DetailItemBean<*>>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: DetailItemBean<*>?, position: Int) {
        holder?.setText(R.id.txtName, bean?.name ?: "")
        // A clickable row with a non-empty value gets an arrow suffix, so a value of "abc" shows
        // "abc >". An empty clickable value shows no arrow.
        holder?.setText(R.id.txtValue, bean?.value.toString() + if (bean?.clickable == true && (bean?.value?.length ?: 0) > 0) " >" else "")

        holder?.setTextColor(R.id.txtValue, if (bean?.clickable == true) ContextCompat.getColor(mContext, R.color.blue_2a)
        else ContextCompat.getColor(mContext, R.color.gray_8c))

        // Title rows hide the value and show the name in bold. A null bean also hides the value,
        // because null compared with false is not equal.
        holder?.setVisible(R.id.txtValue, bean?.isTitle == false)
        holder?.getView<TextView>(R.id.txtName)?.setTypeface(null, if (bean?.isTitle == true) Typeface.BOLD else Typeface.NORMAL)
        holder?.getView<LinearLayout>(R.id.customLayout)?.let {
            // Rows are reused, so the strip is emptied first; otherwise thumbnails from a
            // previously bound row would stay and pile up.
            it.removeAllViews()
            bean?.let { bean ->
                if (bean.images != null && bean.images?.isNotEmpty() == true) {
                    bean.images?.forEach { url ->
                        createImageView(url)?.let { img ->
                            it.addView(img)
                        }
                    }
                }
            }
        }
    }

    private fun createImageView(url: String?): ImageView? {
        // A null or empty URL gives no view, and the caller then adds nothing.
        if (url.isNullOrEmpty()) return null
        val imageView = ImageView(mContext)
        // The square side is 2/15 of the app screen width, so 1080 px gives 144 px. The left
        // margin is 12 dp, which is 36 px at density 3.
        val width: Int = (ScreenUtils.getAppScreenWidth() * 0.13333334f).toInt()
        val lp: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams(width,
                width))
        lp.leftMargin = (12 * ScreenUtils.getScreenDensity()).toInt()
        imageView.layoutParams = lp
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setBackgroundColor(Color.GRAY)
        Glide.with(mContext)
                .load(url)
                .override(width, width)
                .into(imageView)
        imageView.setOnClickListener {
            val viewer = ImageViewer.get()
            val configs = ViewConfig()
            configs.setImages(ImageInfo(null, url))
            viewer.config = configs
            ARouterUtils.navigation("/common/image_viewer")
        }
        return imageView
    }

    override fun onClick(v: View?) {
    }

}
