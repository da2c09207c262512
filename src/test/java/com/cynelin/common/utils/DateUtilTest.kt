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
        assertEquals(6L * 24 * 3600 * 1000, sun.timeInMillis - mon.timeInMillis)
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
        val day = 24L * 3600 * 1000
        assertEquals("昨天", RelativeDateFormat.format(Date(System.currentTimeMillis() - day)))
        assertEquals("前天", RelativeDateFormat.format(Date(System.currentTimeMillis() - 2 * day)))
        assertEquals("三天前", RelativeDateFormat.format(Date(System.currentTimeMillis() - 5 * day)))
    }
}
