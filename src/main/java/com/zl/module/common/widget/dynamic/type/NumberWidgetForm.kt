/*
 * Edits a whole number with an input box and plus and minus buttons, keeping the counter default_
 * and the config's submit value in step with the text. Button clicks change default_ and write it
 * into the box, and the text watcher reacts to every change of the box, so the text is the one
 * path by which values reach the config. onValueInit seeds the counter from a String default
 * through setDefault.
 */
package com.zl.module.common.widget.dynamic.type

import android.content.Context
import android.text.Editable
import android.widget.EditText

import com.flyco.roundview.RoundTextView
import com.zl.module.common.R
import com.zl.module.common.utils.AppTextWatcher

class NumberWidgetForm(context: Context) : BaseForm(context) {
    private var edtValue: EditText? = null
    private var default_: Long = 0L

    override fun getLayoutId(): Int {
        return R.layout.dynamic_number_widget
    }


    override fun onCreated() {
        view.findViewById<RoundTextView>(R.id.btnAdd).setOnClickListener {
            // For example, with 5 shown, a click makes 6, and setText fires the watcher below,
            // which submits "6" and parses it back into default_.
            default_++
            getInput().setText(default_.toString())
        }

        view.findViewById<RoundTextView>(R.id.btnSub).setOnClickListener {
            default_--
            getInput().setText(default_.toString())
        }

        getInput().addTextChangedListener(object : AppTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s == null || s.isEmpty()) {
                    default_ = 0L
                    config?.setDefaultSubmitValue("")
                } else if (s.toString() == "-") {
                    // a lone minus sign is not a number yet
                    default_ = 0L
                    config?.setDefaultSubmitValue("")
                } else {
                    updateValue()
                    default_ = s.toString().toLong()
                    // setText from the buttons puts the cursor at the start, so it is moved back
                    // to the end after each numeric change.
                    getInput().setSelection(s.length)
                }
            }
        })
    }

    fun updateValue() {
        config?.setDefaultSubmitValue(getInput().text.toString())
    }

    override fun onValueInit() {
        config?.let {
            val data = it.defaultValue
            if (data is String) {
                setDefault(data)
            }
        }
    }

    fun setDefault(data: String) {
        try {
            // Text that does not parse, such as "abc", falls back to 0; the setText below then
            // runs the watcher, which submits the value again.
            default_ = data.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            default_ = 0L
        }
        config?.setDefaultSubmitValue(default_.toString())
        getInput().setText(config?.defaultSubmitValue as String)
    }

    private fun getInput(): EditText {
        if (edtValue == null) {
            edtValue = view.findViewById(R.id.edtValue)
        }
        return edtValue!!
    }


    override fun prepareData() {

    }

    override fun onDestroyed() {

    }

    override fun getType(): String {
        return "number_widget"
    }
}
