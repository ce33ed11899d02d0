/*
 * A multi-image field registered as "image_multi". It uses the same layout as the single-image
 * field and keeps its own FormImageChooseDelegate. Its value and lifecycle hooks are all empty.
 */
package com.zl.module.common.widget.dynamic.type

import android.content.Context

import com.zl.module.common.R
import com.zl.module.common.widget.dynamic.type.ability.ImageChooseAbility
import com.zl.module.common.widget.dynamic.type.delegate.FormImageChooseDelegate

/**
 * 图片选择(多张)
 */
class MultiImageChooseForm(context: Context) : BaseForm(context), ImageChooseAbility {

    private val mImageFormDelegate = FormImageChooseDelegate()

    // 最多图片数量
    var max: Int = 1

    override fun prepareData() {

    }

    override fun getType(): String {
        return "image_multi"
    }

    override fun getLayoutId(): Int {
        return R.layout.dynamic_image
    }

    override fun onValueInit() {

    }

    override fun onCreated() {

    }

    override fun onDestroyed() {

    }

    override fun getImageChooseDelegate(): FormImageChooseDelegate {
        return mImageFormDelegate
    }
}
