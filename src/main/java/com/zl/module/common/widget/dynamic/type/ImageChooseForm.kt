/*
 * A single-image form field. It shows a clickable image slot inside picLayout. When the slot is
 * clicked, it records which slot was clicked and posts a choose-image event on EventBus carrying
 * the config's unique key. updateImagePath stores the chosen path as the submit value and loads
 * it, with rounded corners, into the recorded slot. A String default value is loaded the same way
 * when values are initialised.
 */
package com.zl.module.common.widget.dynamic.type

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zl.module.common.R
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.widget.dynamic.type.ability.ImageChooseAbility
import com.zl.module.common.widget.dynamic.type.delegate.FormImageChooseDelegate

import org.greenrobot.eventbus.EventBus

/**
 * 图片选择 (单张)
 */
class ImageChooseForm(context: Context) : BaseForm(context), ImageChooseAbility {

    private val mImageFormDelegate = FormImageChooseDelegate()

    /**
     * Filled on first access by getPicLayout and reused after that.
     */
    private var picLayout: LinearLayout? = null

    // 当前操作的图片位置
    private var mCurrent : Int = 0

    override fun prepareData() {

    }

    override fun getType(): String {
        return "image"
    }

    override fun getImageChooseDelegate(): FormImageChooseDelegate {
        return mImageFormDelegate
    }

    override fun getLayoutId(): Int {
        return R.layout.dynamic_image
    }

    /**
     * The !! assumes the layout contains picLayout; a missing view throws here.
     */
    private fun getPicLayout() : LinearLayout {
        if (picLayout == null) {
            picLayout = getView().findViewById(R.id.picLayout)
        }
        return picLayout!!
    }

    override fun onValueInit() {
        val value = getConfig()?.defaultValue
        if (value is String && value.isNotEmpty()) {
            // Adds a slot only when the delegate has none yet, so this call does not add a second
            // slot beside an existing one.
            if (!getImageChooseDelegate().hasImageView()) {
                getPicLayout().addView(
                    getImageChooseDelegate().createImage(
                        context,
                        mChooseListener,
                        0
                    )!!
                )
            }
            getImageChooseDelegate().getImageView(0)?.run {
                // RoundedCorners takes its radius in pixels, here 10.
                Glide.with(this@ImageChooseForm.context).load(value)
                    .transform(RoundedCorners(10))
                    .into(this)
            }
        } else if (!getImageChooseDelegate().hasImageView()) {
            // 没数据并且没有图片
            getPicLayout().addView(
                getImageChooseDelegate().createImage(
                    context,
                    mChooseListener,
                    0
                )!!
            )
        }
    }

    override fun onCreated() {
        // Adds slot 0 each time it runs, without checking whether a slot already exists.
        getPicLayout().addView(getImageChooseDelegate().createImage(context, mChooseListener, 0)!!)
    }

    override fun onDestroyed() {

    }

    /**
     * 更新图片路径
     */
    fun updateImagePath(path: String?) {
        // A null path is stored as an empty string.
        getConfig()?.setDefaultSubmitValue(path ?: "")

        // An empty path clears the submit value but leaves the previously loaded image on screen.
        if (!path.isNullOrEmpty()) {
            val imageView = getImageChooseDelegate().getImageView(mCurrent)
            imageView?.run {
                Glide.with(this@ImageChooseForm.context).load(path)
                    .transform(RoundedCorners(10))
                    .into(this)
            }
        }
    }

    private val mChooseListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // A missing tag keeps the previous index; a tag that is not an Int resets it to 0.
            if (v?.tag != null) {
                mCurrent = v.tag as? Int ?: 0
            }
            EventBus.getDefault().post(
                BusEvent(
                    EventCode.CODE_CUSTOMER_CHOOSE_IMAGE,
                    getConfig()?.uniqueKey
                )
            )
        }
    }


}
