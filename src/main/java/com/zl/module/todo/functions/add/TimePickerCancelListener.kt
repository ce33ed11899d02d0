/*
 * Provides a shared cancel listener for the time picker dialog; cancelling it does nothing.
 */
package com.zl.module.todo.functions.add

import android.content.DialogInterface

internal object TimePickerCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
    }

}
