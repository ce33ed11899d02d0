/*
 * Opens a selector screen. Each method packs its arguments into a SelectorConfig and posts a
 * BusEvent on the default EventBus. It then navigates through ARouterUtils with the config stored
 * under the "config" key. The normal selector posts its code without the config and goes to the
 * single selector route. The tree selector posts the config too and goes to the tree multi
 * selector route.
 */
package com.zl.module.common.functions.selector

import android.os.Bundle
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.SelectorConfig
import com.zl.module.common.utils.ARouterUtils
import org.greenrobot.eventbus.EventBus

/**
 *  选择器
 */

object SelectorGuide {

    /**
     *  数据直接显示
     *  选择
     */
    fun openNormalSelector(from: String, title: String, subtitle: String,max: Int, min: Int, default: String) {
        val config = SelectorConfig(
            title, subtitle, max, min, from, false,
            default
        )
        // A max above 1, or -1, is the multi-select case, but both branches post the same event.
        if (max > 1 || max == -1) {
            //  多选
            EventBus.getDefault().post(BusEvent(EventCode.CODE_NORMAL_SELECTOR))
        } else {
            //  单选
            EventBus.getDefault().post(BusEvent(EventCode.CODE_NORMAL_SELECTOR))
        }
        val bundle = Bundle()
        bundle.putSerializable("config", config)
        ARouterUtils.navigation("/common/single_selector", bundle)
    }

    /**
     *  树形结构
     *  选择
     */
    fun openTreeSelector(from: String, title: String, subtitle: String,max: Int, min: Int, default: String = "") {
        val config = SelectorConfig(
            title, subtitle, max, min, from, false,
            default
        )
        if (max > 1 || max == -1) {
            //  多选
            EventBus.getDefault().post(BusEvent(EventCode.CODE_TREE_SELECTOR, config))
        } else {
            //  单选
            EventBus.getDefault().post(BusEvent(EventCode.CODE_TREE_SELECTOR, config))
        }
        val bundle = Bundle()
        bundle.putSerializable("config", config)
        ARouterUtils.navigation("/common/tree_multi_selector", bundle)
    }

}
