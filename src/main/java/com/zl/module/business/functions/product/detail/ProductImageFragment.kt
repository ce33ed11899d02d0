/*
 * Shows one product image, with a blurred, center-cropped copy filling the background and the
 * sharp image centered on top. onCreateView builds both views in code, and Glide fills them in
 * onActivityCreated, so the lateinit fields are set before the loads run. Tapping the sharp image
 * posts a BusEvent with code PRODUCT_DETAIL_IMAGE_VIEWER and the url on the default EventBus.
 */
package com.zl.module.business.functions.product.detail

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import jp.wasabeef.glide.transformations.BlurTransformation
import org.greenrobot.eventbus.EventBus

class ProductImageFragment() : Fragment() {

    private lateinit var image: ImageView
    private lateinit var imageBG:ImageView

    // The url is kept in the arguments, so a fragment that the system recreates gets it back.
    constructor(url: String) : this() {
        arguments = bundleOf("url" to url)
    }

    val url: String
        get() = arguments?.getString("url") ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FrameLayout(requireContext()).let {
            it.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.removeAllViews()

            imageBG = ImageView(requireContext())
            imageBG.scaleType = ImageView.ScaleType.CENTER_CROP
            imageBG.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.addView(imageBG)

            image = ImageView(requireContext())
            // The width scales with the app screen height by 400/1334. For example, a 2668 px
            // height gives 2668 × 400 / 1334 = 800 px, and the image is cropped to fill the full
            // height.
            image.layoutParams = FrameLayout.LayoutParams((ScreenUtils.getAppScreenHeight() * (400 / 1334.toFloat())).toInt(), ViewGroup.LayoutParams.MATCH_PARENT).apply { gravity = Gravity.CENTER }
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setOnClickListener {
                EventBus.getDefault().post(BusEvent(EventCode.PRODUCT_DETAIL_IMAGE_VIEWER, url))
            }
            it.addView(image)
            it
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Glide.with(requireContext()).load(url).into(image)
        Glide.with(requireContext())
                .load(url)
                .transform(BlurTransformation())
                .into(imageBG)
    }
}
