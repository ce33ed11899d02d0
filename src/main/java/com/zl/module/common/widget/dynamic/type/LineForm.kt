/*
 * A divider row with no value of its own. Clicking it posts a CODE_CONTACT_DELETE_FORM event on
 * EventBus, carrying this form's unique key from its config, or null when there is no config.
 */
package com.zl.module.common.widget.dynamic.type

import android.content.Context
import android.view.View

import com.zl.module.common.R
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode

import org.greenrobot.eventbus.EventBus

/**
 * 分割线
 */
class LineForm(context: Context) : BaseForm(context) {

    override fun prepareData() {

    }

    override fun getType(): String {
        return "line"
    }

    override fun getLayoutId(): Int {
        return R.layout.dynamic_line
    }

    override fun onValueInit() {

    }

    override fun onCreated() {
        // The listener is set on the whole root view, so a tap anywhere on the divider posts the
        // event.
        getView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventBus.getDefault().post(
                    BusEvent(
                        EventCode.CODE_CONTACT_DELETE_FORM,
                        getConfig()?.uniqueKey
                    )
                )
            }
        })
    }

    override fun onDestroyed() {

    }

}
