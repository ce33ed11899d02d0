/*
 * Multi-line text field of a dynamic form that hands all text access to a FormInputDelegate built
 * at construction on the edtInput view. onValueInit copies a String default into the delegate, and
 * prepareData copies the current text back as the submit value, so prepareData must run before the
 * config is read for submission.
 */
package com.zl.module.common.widget.dynamic.type

import android.content.Context

import com.zl.module.common.R
import com.zl.module.common.widget.dynamic.type.ability.InputAbility
import com.zl.module.common.widget.dynamic.type.delegate.FormInputDelegate

class TextAreaForm(context: Context) : BaseForm(context), InputAbility {
    private val mFormInputDelegate: FormInputDelegate = FormInputDelegate(view.findViewById(R.id.edtInput))

    override fun getLayoutId(): Int {
        return R.layout.dynamic_text_area
    }

    override fun getType(): String {
        return "text_area"
    }

    override fun onValueInit() {
        config?.let {
            it.defaultValue?.let { data ->
                if (data is String) {
                    getInputDelegate().setText(data)
                }
            }
        }
    }

    override fun onCreated() {

    }

    override fun prepareData() {
        config?.setDefaultSubmitValue(getInputDelegate().getText())
    }

    override fun getInputDelegate(): FormInputDelegate {
        return mFormInputDelegate
    }

    override fun onDestroyed() {

    }
}
