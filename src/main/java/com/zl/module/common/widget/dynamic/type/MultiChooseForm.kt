/*
 * A multi-select dropdown field registered as "choose_multi". It binds a FormChooseDelegate to the
 * txtChoose text view. Its value and lifecycle hooks are empty, so all of its behaviour goes
 * through the delegate exposed by getChooseDelegate.
 */
package com.zl.module.common.widget.dynamic.type

import android.content.Context
import android.view.View
import android.widget.TextView

import com.zl.module.common.R
import com.zl.module.common.widget.dynamic.type.ability.ChooseAbility
import com.zl.module.common.widget.dynamic.type.delegate.FormChooseDelegate

/**
 * 下拉选择 ( 多选 )
 */
class MultiChooseForm(context: Context): BaseForm(context), ChooseAbility {

    /**
     * getView() is called while the object is being constructed, so the layout must already be
     * inflated and contain txtChoose.
     */
    private val mFormChooseDelegate = FormChooseDelegate(
        getView().findViewById<View>(R.id.txtChoose) as TextView
    )

    override fun prepareData() {

    }

    override fun getType(): String {
        return "choose_multi"
    }

    override fun getLayoutId(): Int {
        return R.layout.dynamic_choose
    }

    override fun onValueInit() {

    }

    override fun onCreated() {

    }

    override fun onDestroyed() {

    }

    override fun getChooseDelegate(): FormChooseDelegate {
        return mFormChooseDelegate
    }
}
