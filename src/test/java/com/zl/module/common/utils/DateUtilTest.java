/*
 * Pins DateUtil's parsing and formatting rules. One set covers fixed strings: format detection,
 * display forms, weekday names and picker dates. Another covers times relative to now; those
 * inputs are built from Calendar.getInstance() and formatted with the same patterns, so they hold
 * on any day.
 */
package com.zl.module.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The date rules the lists, pickers and timed sending rest on. */
public class DateUtilTest {
  /**
   * DateUtil is a Kotlin object, and INSTANCE is its single instance.
   */
  private final DateUtil util = DateUtil.INSTANCE;

  /**
   * Formats test inputs in the same yyyy-MM-dd HH:mm:ss shape the server sends.
   */
  private static String format(Calendar calendar, String pattern) {
    return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
  }

  @Test
  public void serverDatesAreReadInTheFormTheyAreWrittenIn() {
    // The pattern is chosen by the string's shape: with seconds, with minutes only, or date only.
    assertEquals("yyyy-MM-dd HH:mm:ss", util.getFormatType("2024-02-29 23:59:59"));
    assertEquals("yyyy-MM-dd HH:mm", util.getFormatType("2024-02-29 23:59"));
    assertEquals("yyyy-MM-dd", util.getFormatType("2024-02-29"));
    assertEquals("2024-02-29", util.formatTime("yyyy-MM-dd", "2024-02-29 23:59:59"));
    // The separator replaces the dashes in the date part, and the seconds are dropped.
    assertEquals("2024.03.01 08:05", util.getRecordShowTime("2024-03-01 08:05:09", "."));
    assertEquals("2024-03-01 08:05", util.getRecordShowTime("2024-03-01 08:05:09", "-"));
    // Text that is no date is shown as it came, and a missing time as nothing.
    assertEquals("未知", util.formatTime("yyyy-MM-dd", "未知"));
    // A null time gives an empty string, not an exception.
    assertEquals("", util.getRecordShowTime(null, "-"));
    // 29 Feb 2024 fell on a Thursday.
    assertEquals("星期四", util.getWeekName("2024-02-29 10:00:00"));
  }

  @Test
  public void pickerDatesAndMonthLengths() {
    // Pickers give a 0-based month.
    assertEquals("2024-02-29 09:05:00", util.getFormatTime("yyyy-MM-dd HH:mm:ss", 2024, 1, 29, 9, 5));
    // Month 11 is December because picker months are 0-based; the day and time are dropped by the
    // pattern.
    assertEquals("2024-12", util.getFormatTime("yyyy-MM", 2024, 11, 1, 0, 0));
    // Month lengths take a 1-based month, leap years included.
    assertEquals(29, util.getMonthDays(2024, 2));
    // 2023 is not a leap year, so February has 28 days.
    assertEquals(28, util.getMonthDays(2023, 2));
    assertEquals(31, util.getMonthDays(2023, 12));
  }

  @Test
  public void listTimesDependOnHowLongAgo() {
    Calendar now = Calendar.getInstance();
    Calendar today = (Calendar) now.clone();
    today.set(Calendar.HOUR_OF_DAY, 0);
    // 00:01 lies inside today for almost the whole day; today's times show as HH:mm only.
    today.set(Calendar.MINUTE, 1);
    assertEquals("00:01", util.getShowTime(format(today, "yyyy-MM-dd HH:mm:ss")));

    Calendar yesterday = (Calendar) today.clone();
    yesterday.add(Calendar.DAY_OF_MONTH, -1);
    // Any time on the previous day shows as the word for yesterday, not as a time.
    assertEquals("昨天", util.getShowTime(format(yesterday, "yyyy-MM-dd HH:mm:ss")));

    Calendar lastYear = (Calendar) today.clone();
    lastYear.add(Calendar.YEAR, -1);
    // A date in an earlier year shows with its year.
    assertEquals(format(lastYear, "yyyy-MM-dd"), util.getShowTime(format(lastYear, "yyyy-MM-dd HH:mm:ss")));

    Calendar earlierThisYear = (Calendar) today.clone();
    earlierThisYear.set(Calendar.DAY_OF_YEAR, 1);
    // On 1 or 2 January, day one is today or yesterday, which take the other forms, so this check
    // is skipped.
    if (now.get(Calendar.DAY_OF_YEAR) > 2) {
      assertEquals(format(earlierThisYear, "MM-dd"), util.getShowTime(format(earlierThisYear, "yyyy-MM-dd HH:mm:ss")));
    }
  }

  @Test
  public void timedSendingNeedsAFutureTime() {
    Calendar later = Calendar.getInstance();
    later.add(Calendar.HOUR_OF_DAY, 1);
    Calendar earlier = Calendar.getInstance();
    earlier.add(Calendar.MINUTE, -1);
    assertTrue(util.compareDateToNow(format(later, "yyyy-MM-dd HH:mm:ss")) > 0);
    // A positive result means the time is still ahead and a negative one that it has passed; one
    // minute back is enough.
    assertTrue(util.compareDateToNow(format(earlier, "yyyy-MM-dd HH:mm:ss")) < 0);
    // The current time comes in the same yyyy-MM-dd HH:mm:ss shape the other methods read.
    assertTrue(util.getNowDateAndTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
  }
}
