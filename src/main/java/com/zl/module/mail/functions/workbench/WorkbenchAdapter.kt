/*
 * Shows WorkbenchGridBean items in one list and picks the title layout or the grid-cell layout for
 * each item by its isTitle flag.
 */
package com.zl.module.mail.functions.workbench

import android.content.Context
import com.zhy.adapter.MultiItemTypeAdapter
import com.zl.module.mail.model.WorkbenchGridBean

class WorkbenchAdapter(context: Context, datas: MutableList<WorkbenchGridBean>) :
    MultiItemTypeAdapter<WorkbenchGridBean>(context, datas) {

    init {
        addItemViewDelegate(WorkbenchTitleDelegate())
        addItemViewDelegate(WorkbenchGridDelegate())
    }
}
