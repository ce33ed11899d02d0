package com.zl.module.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date strings as the server sends them ("yyyy-MM-dd HH:mm:ss", or shorter forms of it) turned into
 * what the lists and pickers show.
 */
object DateUtil {

    private const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"
    private val WEEK_NAMES = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    val nowDateAndTime: String
        @JvmName("nowDateAndTime") get() = getNowDateAndTime()

    fun getNowDateAndTime(): String = getNowTime(DATE_TIME)

    fun getNowDate(): String = getNowTime("yyyy-MM-dd")

    fun getNowTime(format: String): String = SimpleDateFormat(format, Locale.CHINA).format(Date())

    /**
     * The pattern a date string is written in, told by its length: "2024-01-05 10:30:00",
     * "2024-01-05 10:30", "2024-01-05" or "2024-01".
     */
    fun getFormatType(date: String): String = when (date.trim().length) {
        16 -> "yyyy-MM-dd HH:mm"
        10 -> "yyyy-MM-dd"
        7 -> "yyyy-MM"
        else -> DATE_TIME
    }

    fun getFormatTime(millis: Long, format: String): String =
        SimpleDateFormat(format, Locale.CHINA).format(Date(millis))

    /**
     * month is 0-based, as date pickers and Calendar give it.
     */
    fun getFormatTime(format: String, year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, day, hour, minute, 0)
        return getFormatTime(calendar.timeInMillis, format)
    }

    /**
     * Rewrites a date string in another pattern; text that is no date comes back as it was.
     */
    fun formatTime(format: String, date: String): String {
        val parsed = parse(date) ?: return date
        return SimpleDateFormat(format, Locale.CHINA).format(parsed)
    }

    /**
     * List time: "HH:mm" today, "昨天" yesterday, "MM-dd" earlier this year, "yyyy-MM-dd" before.
     */
    fun getShowTime(date: String?): String {
        if (date.isNullOrEmpty()) return ""
        val parsed = parse(date) ?: return date
        val then = Calendar.getInstance().apply { time = parsed }
        val now = Calendar.getInstance()
        val days = daysBetween(then, now)
        val format = when {
            days == 0 -> "HH:mm"
            days == 1 -> return "昨天"
            then.get(Calendar.YEAR) == now.get(Calendar.YEAR) -> "MM-dd"
            else -> "yyyy-MM-dd"
        }
        return SimpleDateFormat(format, Locale.CHINA).format(parsed)
    }

    /**
     * Record time "yyyy-MM-dd HH:mm", with separator between the date parts ("2024.01.05 10:30").
     */
    fun getRecordShowTime(date: String?, separator: String = "-"): String {
        if (date.isNullOrEmpty()) return ""
        val parsed = parse(date) ?: return date
        return SimpleDateFormat("yyyy${separator}MM${separator}dd HH:mm", Locale.CHINA).format(parsed)
    }

    fun getWeekName(date: String?): String {
        val parsed = parse(date ?: "") ?: return ""
        val calendar = Calendar.getInstance().apply { time = parsed }
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }

    /**
     * Days in the month; month is 1-based (2 is February).
     */
    fun getMonthDays(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Negative when the date is before now, 0 at now, positive when it is later; a string that is
     * no date counts as now.
     */
    fun compareDateToNow(date: String): Int {
        val parsed = parse(date) ?: return 0
        return parsed.compareTo(Date())
    }

    private fun parse(date: String): Date? {
        val text = date.trim()
        return try {
            SimpleDateFormat(getFormatType(text), Locale.CHINA).apply { isLenient = false }.parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    private fun daysBetween(from: Calendar, to: Calendar): Int {
        val start = (from.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val end = (to.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        return Math.round((end.timeInMillis - start.timeInMillis) / (24 * 60 * 60 * 1000.0)).toInt()
    }
}
