/*
 * Form field that picks nodes from a tree. Tapping the choose view asks FormOperator to open a
 * tree selector keyed by this field's config, and the chosen nodes come back through
 * updateSelected, which shows them as a comma-joined label. A String default from the config is
 * shown as the first text, and prepareData submits nothing here.
 */
package com.zl.module.common.widget.dynamic.type

import android.content.Context
import android.view.View

import com.zl.module.common.R
import com.zl.module.common.model.Node
import com.zl.module.common.widget.dynamic.FormOperator
import com.zl.module.common.widget.dynamic.type.ability.ChooseAbility
import com.zl.module.common.widget.dynamic.type.delegate.FormChooseDelegate

class TreeChooseForm(context: Context) : BaseForm(context), ChooseAbility {

    private val mFormChooseDelegate: FormChooseDelegate = FormChooseDelegate(view.findViewById(R.id.txtChoose))
    var isTree: Boolean = false
        // always stored as true, whatever value is passed
        set(_) {
            field = true
        }
    var max: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.dynamic_choose
    }


    override fun onValueInit() {
        config?.let {
            it.defaultValue?.let { data ->
                if (data is String) {
                    getChooseDelegate().setText(data)
                }
            }
        }
    }

    override fun onCreated() {
        getChooseDelegate().setClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val key = config?.key ?: ""
                val uniqueKey = config?.uniqueKey!!
                // The label with every asterisk removed, e.g. "*Region" becoming "Region", serves
                // as the selector title; with no label the fixed fallback text is used.
                val title = getFormLabelDelegate()?.getLabelText()?.replace("*", "") ?: "请选择"
                FormOperator.openTreeSelector(1, key, uniqueKey, title)


            }
        })
    }

    override fun prepareData() {
    }

    override fun getChooseDelegate(): FormChooseDelegate {
        return mFormChooseDelegate
    }


    override fun onDestroyed() {

    }

    override fun getType(): String {
        return "choose_tree"
    }

    fun updateSelected(list: List<Node<*>>) {
        if (list.isEmpty()) {
            getChooseDelegate().setText("")
        } else {
            val s = StringBuilder()
            list.forEach {
                s.append(it.text)
                s.append(" ")
            }
            // Nodes "A" and "B" give "A B ", trimmed to "A B", then "A,B"; a space inside one
            // node's own text also turns into a comma.
            getChooseDelegate().setText(s.toString().trim().replace(" ", ","))
        }

    }
}
