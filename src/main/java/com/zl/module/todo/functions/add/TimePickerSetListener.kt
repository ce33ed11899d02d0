/*
 * Combines a picked time with a date fixed when the listener is built, formats the result as a
 * full date-time string and passes it to a callback.
 */
package com.zl.module.todo.functions.add

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.zl.module.common.utils.DateUtil

internal class TimePickerSetListener(private val result: (String) -> Unit, private val year: Int, private val month: Int, private val day: Int) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(dialog: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
        // The picked seconds value is ignored. A null formatting result is sent as an empty
        // string.
        result(DateUtil.getFormatTime("yyyy-MM-dd HH:mm:ss", year, month, day, hourOfDay, minute)
                ?: "")
    }

}
