/*
 * Form field whose text view opens a selector when tapped. It opens either a tree selector or a
 * list selector that gets the options and max count set here. A String default value is shown as
 * its initial text.
 */
package com.zl.module.common.widget.dynamic.type

import android.content.Context
import android.view.View
import android.widget.TextView

import com.zl.module.common.R
import com.zl.module.common.model.UserOption
import com.zl.module.common.widget.dynamic.FormOperator
import com.zl.module.common.widget.dynamic.type.ability.ChooseAbility
import com.zl.module.common.widget.dynamic.type.delegate.FormChooseDelegate

class ChooseForm(context: Context) : BaseForm(context), ChooseAbility {

    var max: Int = 1
    private var isTree: Boolean = false

    /**
     * getView works here because BaseForm's init inflates the layout before this initializer runs.
     */
    private val mFormChooseDelegate = FormChooseDelegate(getView().findViewById<TextView>(R.id.txtChoose))

    private var options: MutableList<UserOption> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.dynamic_choose
    }

    override fun getType(): String {
        return "choose"
    }

    fun setTree(isTree: Boolean) {
        this.isTree = isTree
    }

    /**
     * The click handler is installed only here, which normally happens on ON_CREATE through
     * lifecycleObserver.
     */
    override fun onCreated() {
        getChooseDelegate().setClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A non-String defaultSubmitValue is sent as an empty string. uniqueKey is
                // asserted non-null, so a missing config throws on tap. The label has its
                // asterisks removed and falls back to 请选择 when absent.
                val submitValue = if (getConfig()?.defaultSubmitValue is String) getConfig()?.defaultSubmitValue as String? else ""
                if (isTree) {
                    FormOperator.openTreeSelector(1, getConfig()?.key ?: "", getConfig()?.uniqueKey!!,
                        getFormLabelDelegate()?.getLabelText()?.replace("*", "") ?: "请选择")
                } else {
                    FormOperator.openSelector(getConfig()?.key ?: "", getConfig()?.uniqueKey!!,
                        getFormLabelDelegate()?.getLabelText()?.replace("*", "") ?: "请选择",
                        max, submitValue ?: "", options)
                }
            }

        })
    }

    override fun onDestroyed() {

    }

    override fun prepareData() {

    }

    override fun onValueInit() {
        val defaultValue = getConfig()?.defaultValue
        if (defaultValue is String) {
            mFormChooseDelegate.setText(defaultValue)
        }
    }

    fun setOptions(options: List<UserOption>?) {
        // Copies into this form's own list, and null or empty input just clears it.
        this.options.clear()
        if (!options.isNullOrEmpty()) {
            this.options.addAll(options)
        }
    }

    override fun getChooseDelegate(): FormChooseDelegate {
        return mFormChooseDelegate
    }

}
