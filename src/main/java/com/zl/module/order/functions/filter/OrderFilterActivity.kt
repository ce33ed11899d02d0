/*
 * Lets the user pick up to two start/end date ranges for an order filter and hands them back to
 * the caller. Values from the "param" extra seed the view model's filterMap, and initData copies
 * that map into the four labels. Each pick button opens showDatePicker with the matching keys as
 * the starting date and bounds. Picks, cancels and resets write the map first and then the label,
 * so the map stays the source of truth. Confirming posts the map on the default EventBus under the
 * filter-result code and closes the screen.
 */
package com.zl.module.order.functions.filter

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.order.R
import com.zl.module.order.databinding.OrderActivityFilterBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class OrderFilterActivity		: BaseActivity<OrderActivityFilterBinding>() {

	private val mViewModel			: OrderFilterViewModel by viewModels()

	override fun getViewModel()		: BaseViewModel = mViewModel

	override fun getLayoutId()		: Int            = R.layout.order_activity_filter

	override fun afterSetContentView(savedInstanceState: Bundle?) {
		super.afterSetContentView(savedInstanceState)
		observableToastAndSnackbar(mViewModel)

		binding?.topBar?.setCloseListener { finish() }

		setClick(binding?.btnChooseTime1, binding?.btnChooseTime2, binding?.btnChooseTime3, binding?.btnChooseTime4, binding?.btnReset, binding?.btnSure)

		(intent.getSerializableExtra("param") as? Map<*, *>)?.let {
			// Entries from the caller overwrite the four blank defaults, and any extra keys are
			// kept and later posted back too.
			mViewModel.filterMap.putAll(it as Map<String, String>)
		}
		initData()
	}

	private fun initData() {
		// A null or empty value shows the placeholder prompt, so a cleared date reads as
		// unselected.
		binding?.txtStartTime1?.text = mViewModel.filterMap["startTime1"].let { if (it.isNullOrEmpty()) "请选择开始时间" else it }
		binding?.txtStartTime2?.text = mViewModel.filterMap["startTime2"].let { if (it.isNullOrEmpty()) "请选择开始时间" else it }
		binding?.txtEndTime1?.text = mViewModel.filterMap["endTime1"].let { if (it.isNullOrEmpty()) "请选择结束时间" else it }
		binding?.txtEndTime2?.text = mViewModel.filterMap["endTime2"].let { if (it.isNullOrEmpty()) "请选择结束时间" else it }
	}

	override fun onClick(v: View?) {

		when (v?.id) {
			R.id.btnChooseTime1 -> {
				// A start pick is capped by its own end date and an end pick is floored by its
				// start date, so the picker can't produce an inverted range. A missing bound falls
				// back to the defaults in showDatePicker.
				showDatePicker(mViewModel.filterMap["startTime1"], null, mViewModel.filterMap["endTime1"]) {
					mViewModel.filterMap["startTime1"] = it
					binding?.txtStartTime1?.text = if (it.isEmpty()) "请选择开始时间" else it
				}
			}
			R.id.btnChooseTime2 -> {
				showDatePicker(mViewModel.filterMap["endTime1"], mViewModel.filterMap["startTime1"], null) {
					mViewModel.filterMap["endTime1"] = it
					binding?.txtEndTime1?.text = if (it.isEmpty()) "请选择结束时间" else it
				}
			}
			R.id.btnChooseTime3 -> {
                showDatePicker(mViewModel.filterMap["startTime2"], null, mViewModel.filterMap["endTime2"]) {
					mViewModel.filterMap["startTime2"] = it
					binding?.txtStartTime2?.text = if (it.isEmpty()) "请选择开始时间" else it
				}
			}
			R.id.btnChooseTime4 -> {
                showDatePicker(mViewModel.filterMap["endTime2"], mViewModel.filterMap["startTime2"], null) {
					mViewModel.filterMap["endTime2"] = it
					binding?.txtEndTime2?.text = if (it.isEmpty()) "请选择结束时间" else it
				}
			}

			R.id.btnReset -> {
				// The map is blanked before initData runs, so every label goes back to its
				// placeholder.
				mViewModel.reset()
				initData()
			}
			R.id.btnSure -> {
				// Receivers get every key in filterMap, including empty strings for dates that
				// were never chosen.
				EventBus.getDefault().post(BusEvent(EventCode.CODE_ORDER_FILTER_RESULT, mViewModel.filterMap))
				finish()
			}
		}
	}

    /**
     * Opens a date dialog at defaultDate, limited to the range from minDate to maxDate. It passes
     * callback either a yyyy-MM-dd string or an empty string on cancel.
     */
    private fun showDatePicker(defaultDate: String?, minDate: String?, maxDate: String?, callback: (String) -> Unit) {
        val datePickerDialog = DatePickerDialog()
        // Cancelling clears the field rather than keeping its earlier value.
        datePickerDialog.setOnCancelListener {
            callback.invoke("")
        }
        val defaultCal = Calendar.getInstance()
        // With no saved date, the dialog starts on today.
        if (!defaultDate.isNullOrEmpty()) {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            defaultCal.time = sdf.parse(defaultDate) ?: Date()
        }
        datePickerDialog.initialize(
            { _, year, month, dayOfMonth ->
				val calendar = Calendar.getInstance(Locale.CHINA)
                // The dialog's month is zero-based, as Calendar expects, so month 2 is formatted
                // as "-03-".
                calendar.set(year, month, dayOfMonth)
				val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                callback.invoke(sdf.format(calendar.timeInMillis))
            },
            defaultCal.get(Calendar.YEAR), // Initial year selection
            defaultCal.get(Calendar.MONTH), // Initial month selection
            defaultCal.get(Calendar.DAY_OF_MONTH) // Initial day selection
        )

        val minDateCalendar = Calendar.getInstance()
        if (minDate.isNullOrEmpty()) {
			// Only the year is changed, so the earliest date is today's month and day in 2010.
			minDateCalendar.set(Calendar.YEAR, 2010)
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            sdf.parse(minDate)?.let { minDateCalendar.time = it }
        }
        datePickerDialog.minDate = minDateCalendar

        if (!maxDate.isNullOrEmpty()) {
			val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
			val parsedMaxDate = sdf.parse(maxDate)
			val maxDateCalendar = Calendar.getInstance()
            if (parsedMaxDate != null) {
                maxDateCalendar.time = parsedMaxDate
                datePickerDialog.maxDate = maxDateCalendar
            }
        } else {
            // With no end bound given, picks can't go past today.
            datePickerDialog.maxDate = Calendar.getInstance()
        }

        if (!datePickerDialog.isVisible) {
            datePickerDialog.show(supportFragmentManager, "DatePicker")
        }
    }

	override fun onActDestory() {

	}

}
