/*
 * Dialog button handler that confirms the pending JavaScript alert result, whichever button was
 * pressed. A null result is ignored.
 */
package com.zl.module.mail.functions.detail

import android.content.DialogInterface
import com.tencent.smtt.export.external.interfaces.JsResult

internal class JsAlertConfirmListener(private val result: JsResult?) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        result?.confirm()
    }
}
