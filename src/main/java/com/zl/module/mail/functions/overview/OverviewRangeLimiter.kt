/*
 * Limits a date picker to about the last year. The start bound is one year before the moment
 * getStartDate is first called, and the end bound is the moment getEndDate is first called; each
 * is cached once created. isOutOfRange tests a picked day against both bounds. Parcelling writes
 * and reads nothing, so a restored instance rebuilds its bounds on first use.
 */
package com.zl.module.mail.functions.overview

import android.os.Parcel
import android.os.Parcelable
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter
import java.util.Calendar

class OverviewRangeLimiter() : DateRangeLimiter {

    constructor(parcel: Parcel) : this()

    companion object CREATOR : Parcelable.Creator<OverviewRangeLimiter> {

        override fun createFromParcel(parcel: Parcel): OverviewRangeLimiter {
            return OverviewRangeLimiter(parcel)
        }

        override fun newArray(size: Int): Array<OverviewRangeLimiter?> {
            return arrayOfNulls(size)
        }

    }

    private var startCalendar: Calendar? = null
    private var endCalendar: Calendar? = null
    val compareCalendar: Calendar =Calendar.getInstance()

    override fun setToNearestDate(day: Calendar): Calendar {

        return day
    }

    override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean {

        // compareCalendar is shared and keeps the time of day from when the limiter was
        // constructed, so the test compares instants rather than bare days. As in Calendar, the
        // month argument is zero-based.
        compareCalendar.set(Calendar.YEAR, year)
        compareCalendar.set(Calendar.MONTH, month)
        compareCalendar.set(Calendar.DAY_OF_MONTH, day)
        val time = compareCalendar.timeInMillis

        return (time > endDate.timeInMillis || time < startDate.timeInMillis)

    }

    override fun getStartDate(): Calendar {

        if(startCalendar == null) {
            startCalendar = Calendar.getInstance()
            startCalendar!!.set(Calendar.YEAR,startCalendar!![Calendar.YEAR]-1)
        }

        return startCalendar!!
    }

    override fun getEndDate(): Calendar {

        if(endCalendar == null) {
            endCalendar = Calendar.getInstance()
        }

        return endCalendar!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

}
