/*
 * Shows the dialog_loading layout with setBackground(0). getDialogContext returns the Context
 * passed in at construction.
 */
package com.zl.module.common.dialog

import android.content.Context
import android.view.View
import com.zl.module.common.R
import razerdp.basepopup.BasePopupWindow

class LoadingDialog constructor(private val context: Context) : BasePopupWindow(context) {

    init {
        setContentView(onCreateContentView())
    }

    fun getDialogContext(): Context{
        return context
    }

    fun onCreateContentView(): View {
        setBackground(0)
        val view = createPopupById(R.layout.dialog_loading)
        return view
    }
}
