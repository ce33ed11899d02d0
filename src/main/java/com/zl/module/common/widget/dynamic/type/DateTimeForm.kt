/*
 * A form field that lets the user pick a date, or a date followed by a time, and writes the result
 * as zero-padded text such as 2024-03-05 or 2024-03-05 09:07:00. Clicking the text view opens the
 * date picker. Its listener either submits the date directly or, in date-time mode, opens the time
 * picker. The time picker then joins the stored date with the chosen time. Both dialogs are
 * created lazily, reused across clicks, and dropped in onDestroyed.
 */
package com.zl.module.common.widget.dynamic.type

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.zl.module.common.R
import com.zl.module.common.widget.dynamic.type.ability.DateTimeAbility
import com.zl.module.common.widget.dynamic.type.delegate.FormDatetimeDelegate

import java.util.Calendar

/**
 * 日期时间选择
 */
class DateTimeForm(context: Context) : BaseForm(context), DateTimeAbility {

    /**
     * Looked up from the inflated view during construction, so the layout must already contain
     * txtChoose when this object is built.
     */
    private val mFormDatetimeDelegate = FormDatetimeDelegate(
        getView().findViewById<View>(R.id.txtChoose) as TextView
    )

    /**
     * Created on first use and kept, so repeated clicks reuse the same dialog and its listener.
     */
    private var datePickerDialog: DatePickerDialog? = null
    private var timePickerDialog: TimePickerDialog? = null

    // 0 - 日期， 1 - 日期时间
    private var type: Int = 0

    // 最近一次选择的日期，供时间选择器回调使用
    private var pickedYear: Int = 0
    /**
     * Kept in fields rather than captured by the listener, because the time listener is built once
     * and would otherwise keep the first date ever picked.
     */
    private var pickedMonth: Int = 0
    private var pickedDay: Int = 0

    /**
     * 设置类型：0 - 日期， 1 - 日期时间
     */
    fun setType(type: Int) {
        // Clamps any value into the two known modes, so 5 becomes 1 and -2 becomes 0.
        if (type > 1) {
            this.type = 1
        } else if (type < 0) {
            this.type = 0
        } else {
            this.type = type
        }
    }

    /**
     * Any value becomes the submit value, but only a String is shown in the text view.
     */
    fun updateData(data: Any) {
        getConfig()?.setDefaultSubmitValue(data)
        if (data is String) {
            getDatetimeDelegate().setText(data)
        }
    }

    override fun getType(): String {
        return "datetime"
    }

    override fun getLayoutId(): Int {
        return R.layout.dynamic_datetime_picker
    }

    override fun prepareData() {

    }

    /**
     * A default that is not a String leaves the text view unchanged.
     */
    override fun onValueInit() {
        getConfig()?.run {
            val defaultValue = defaultValue

            if (defaultValue is String) {
                getDatetimeDelegate().setText(defaultValue)
            }
        }
    }

    override fun onCreated() {
        getDatetimeDelegate().setClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showDatePicker()
            }
        });
    }

    override fun onDestroyed() {
        // Visible dialogs are dismissed, then the references are cleared so the next show builds
        // fresh dialogs.
        datePickerDialog?.apply {
            if (isVisible) {
                dismiss()
            }
        }
        datePickerDialog = null

        timePickerDialog?.apply {
            if (isVisible) {
                dismiss()
            }
        }
        timePickerDialog = null
    }

    override fun getDatetimeDelegate(): FormDatetimeDelegate {
        return mFormDatetimeDelegate
    }

    /**
     * 展示日期选择器
     */
    fun showDatePicker() {
        // The range and listener are set only when the dialog is first built, so the allowed dates
        // are computed from the moment of the first click.
        if (datePickerDialog == null) {
            datePickerDialog = DatePickerDialog()
            datePickerDialog?.run {
                val now = Calendar.getInstance()
                setAccentColor(ContextCompat.getColor(this@DateTimeForm.context, R.color.blue_2a))
                maxDate = now
                val minDate = Calendar.getInstance()
                // The earliest date uses today's fields with the year lowered by one and the month
                // raised by one; Calendar rolls an overflowing month forward, so December (index
                // 11) becomes index 12, which is January of the current year.
                minDate.set(
                    now.get(Calendar.YEAR) - 1,
                    now.get(Calendar.MONTH) + 1,
                    now.get(Calendar.DAY_OF_MONTH),
                    now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE)
                )
                setMinDate(minDate)

                setOnDateSetListener(object : DatePickerDialog.OnDateSetListener {
                    // The picker reports a zero-based month, so one is added before display or
                    // before passing it to the time picker.
                    override fun onDateSet(view: DatePickerDialog?, year: Int, month: Int, day: Int) {
                        if (type == 1) {
                            showTimePicker(year, month + 1, day)
                        } else {
                            updateData("${format(year)}-${format(month + 1)}-${format(day)}")
                        }
                    }
                })
            }
        }

        // Nothing is shown unless the form's context is a FragmentActivity, since the dialog needs
        // its fragment manager.
        if (context is FragmentActivity) {
            datePickerDialog?.showNow(context.supportFragmentManager, "DatePicker")
        }
    }

    /**
     * 展示时间选择器
     */
    private fun showTimePicker(year: Int, month: Int, day: Int) {
        pickedYear = year
        pickedMonth = month
        pickedDay = day
        if (timePickerDialog == null) {
            val now = Calendar.getInstance()
            // The clock starts at the current hour and minute of the first call, in 24-hour mode.
            timePickerDialog = TimePickerDialog.newInstance(object : TimePickerDialog.OnTimeSetListener{
                override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
                    updateData(
                        "${format(pickedYear)}-${format(pickedMonth)}-${format(pickedDay)} ${format(hourOfDay)}:${format(minute)}:${format(
                            second
                        )}")
                }
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)
            timePickerDialog?.run {
                setOnCancelListener(object : DialogInterface.OnCancelListener{
                    override fun onCancel(dialog: DialogInterface?) {
                        // Cancelling the time step clears the value, so a date picked without a
                        // time is not submitted.
                        updateData("")
                    }
                })
                setAccentColor(ContextCompat.getColor(this@DateTimeForm.context, R.color.blue_2a))
            }
        }

        if (context is FragmentActivity) {
            timePickerDialog?.showNow(context.supportFragmentManager, "TimePicker")
        }
    }

    /**
     * Pads values under ten with a leading zero, so 7 gives "07" and 12 gives "12".
     */
    private fun format(number: Int) : String {
        return if (number < 10) {
            "0$number"
        } else {
            number.toString()
        }
    }

}
