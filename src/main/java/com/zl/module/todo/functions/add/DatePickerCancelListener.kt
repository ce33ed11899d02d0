/*
 * Provides a shared cancel listener for the date picker dialog; cancelling it does nothing.
 */
package com.zl.module.todo.functions.add

import android.content.DialogInterface

internal object DatePickerCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {

    }
}
