package com.cynelin.common.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DateUtilTest {
    @Test
    fun weekSpansMondayToSunday() {
        val mon = Calendar.getInstance().apply { time = getCurrentWeekMon() }
        val sun = Calendar.getInstance().apply { time = getCurrentWeekSun() }
        assertEquals(Calendar.MONDAY, mon[Calendar.DAY_OF_WEEK])
        assertEquals(Calendar.SUNDAY, sun[Calendar.DAY_OF_WEEK])
        // each date reads the clock on its own, so only the days are compared: Sunday is Monday plus six days
        mon.add(Calendar.DATE, 6)
        assertEquals(listOf(mon[Calendar.YEAR], mon[Calendar.DAY_OF_YEAR]), listOf(sun[Calendar.YEAR], sun[Calendar.DAY_OF_YEAR]))
    }

    @Test
    fun weekNamesAndTimestampsSplit() {
        for (d in 1..7) assertEquals(d, parseWeekStr(parseWeek(d)))
        assertEquals("2026-12-17", getyyyymmdd("2026-12-17 08:30:00"))
        assertEquals("08:30", gethhmm("2026-12-17 08:30:00"))
        assertEquals("", gethhmmss("08:30"))
    }

    @Test
    fun relativeDayLabels() {
        // calendar days back from today, at noon, so neither a short day nor the time of the run moves the label
        fun daysAgo(n: Int): Date = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12); add(Calendar.DATE, -n) }.time
        assertEquals("昨天", RelativeDateFormat.format(daysAgo(1)))
        assertEquals("前天", RelativeDateFormat.format(daysAgo(2)))
        assertEquals("三天前", RelativeDateFormat.format(daysAgo(5)))
    }
}
