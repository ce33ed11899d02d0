/*
 * Binds each TestSettingItem to a row, putting its name in txtName and its isOpen state in the
 * buttonState radio button.
 */
package com.zl.erp.debug

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.erp.R

/**
 *
 * @describe 测试页
 */

class TestSettingAdapter(context: Context, layoutId: Int, datas: List<TestSettingItem>) :
    CommonAdapter<TestSettingItem>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: TestSettingItem?, position: Int) {
        holder?.setText(R.id.txtName, bean?.name)
        val buttonState = holder?.getView<AppCompatRadioButton>(R.id.buttonState)
        // With a null item the button is shown checked.
        buttonState?.isChecked = bean?.isOpen ?: true
    }

    /**
     * Left empty, so this adapter adds no click handling of its own.
     */
    override fun onClick(view: View?) {}
}
