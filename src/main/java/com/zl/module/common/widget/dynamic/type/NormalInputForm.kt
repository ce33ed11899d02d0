/*
 * A single-line text field registered as "input". It uses the same layout and delegate wiring as
 * the multi-line field. onValueInit copies a String default value into edtInput. prepareData
 * writes the edited text back as the config's submit value.
 */
package com.zl.module.common.widget.dynamic.type

import android.content.Context
import android.view.View
import android.widget.EditText

import com.zl.module.common.R
import com.zl.module.common.widget.dynamic.type.ability.InputAbility
import com.zl.module.common.widget.dynamic.type.delegate.FormInputDelegate

/**
 * 普通输入形式表单
 */
class NormalInputForm(context: Context) : BaseForm(context), InputAbility {

    /**
     * Resolved in the constructor, so getView() must already return the inflated layout containing
     * edtInput.
     */
    private val inputDelegate = FormInputDelegate(getView().findViewById<View>(R.id.edtInput) as EditText)

    override fun prepareData() {
        // Stores whatever the text box holds when called, including an empty string.
        getConfig()?.setDefaultSubmitValue(getInputDelegate().getText())
    }

    override fun getType(): String {
        return "input"
    }

    override fun getLayoutId(): Int {
        return R.layout.dynamic_input
    }

    override fun onValueInit() {
        getConfig()?.run {
            val defaultValue = defaultValue

            // Non-String defaults are skipped, so the field keeps its current text.
            if (defaultValue is String) {
                getInputDelegate().setText(defaultValue)
            }
        }
    }

    override fun onCreated() {

    }

    override fun onDestroyed() {

    }

    override fun getInputDelegate(): FormInputDelegate {
        return inputDelegate
    }
}
