/*
 * Binds each string to the txtItem text view of the row layout it is given. Clicks on the adapter
 * itself do nothing.
 */
package com.zl.module.mail.functions.workbench

import android.content.Context
import android.view.View
import com.zhy.adapter.CommonAdapter
import com.zhy.adapter.base.ViewHolder
import com.zl.module.mail.R

class ReportTypeAdapter(context: Context, layoutId: Int, datas: MutableList<String>) :
    CommonAdapter<String>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, text: String?, position: Int) {
        holder?.setText(R.id.txtItem, text)
    }

    /**
     * The base class requires this override, and it is left empty.
     */
    override fun onClick(v: View?) {
    }
}
