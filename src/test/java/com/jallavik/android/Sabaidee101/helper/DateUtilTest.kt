/*
 * Checks how DateUtil parses server date strings and how it builds its Thai date, time-range and
 * duration texts.
 */
package com.jallavik.android.Sabaidee101.helper

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DateUtilTest {
    @Test
    fun parsesServerDatesInTheGivenOffsetUnlessZoned() {
        val plain = DateUtil.fromJsonDateString("2021-01-31T09:30:00", 7)!!
        // 09:30 at offset +7 is 02:30 UTC. Date.UTC counts years from 1900 and months from 0, so
        // 121 and 0 mean January 2021.
        assertEquals(Date.UTC(121, 0, 31, 2, 30, 0), plain.time)
        // A zone written in the string wins over the offset argument: Z wins over a given +7, and
        // +07:00 wins over a given 0.
        assertEquals(plain, DateUtil.fromJsonDateString("2021-01-31T02:30:00.000Z", 7))
        assertEquals(plain, DateUtil.fromJsonDateString("2021-01-31T09:30:00+07:00", 0))
        assertNull(DateUtil.fromJsonDateString("31/01/2021", 7))
        assertNull(DateUtil.fromJsonDateString(null, 7))
    }

    @Test
    fun thaiTexts() {
        // Fixes the default zone at +7 so the texts show 09:30. The year is in the Buddhist era,
        // 2021 + 543 = 2564.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Bangkok"))
        val from = DateUtil.fromJsonDateString("2021-01-31T09:30:00", 7)!!
        val to = DateUtil.fromJsonDateString("2021-01-31T10:00:00", 7)!!
        assertEquals("31 มกราคม 2564", DateUtil.convertToThaiDate(from))
        assertEquals("09:30 - 10:00 น.", DateUtil.convertToThaiTimeRange(from, to))
        assertEquals("31 มกราคม 2564 เวลา 09:30 - 10:00 น.", DateUtil.convertToThaiDateRange(from, to))

        val context = RuntimeEnvironment.getApplication()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time
        assertEquals("เมื่อวาน " + DateUtil.convertToThaiDate(yesterday), DateUtil.convertToThaiDateForTimeline(context, yesterday))
        assertEquals("31 มกราคม 2564", DateUtil.convertToThaiDateForTimeline(context, from))
    }

    @Test
    fun differences() {
        val now = Date(0)
        // 26 h 5 min 30 s is 93930 s. The text turns 26 hours into 1 day 2 hours and drops the
        // seconds, and a negative span reads as 0 minutes.
        val later = Date(((26 * 60 + 5) * 60 + 30) * 1000L)
        assertEquals(93930L, DateUtil.diffDateSeconds(later, now))
        assertEquals(-93930L, DateUtil.diffDateSeconds(now, later))
        assertEquals("1 วัน 2 ชั่วโมง 5 นาที", DateUtil.diffDateTimeText(later, now))
        assertEquals("0 นาที", DateUtil.diffDateTimeText(now, later))
    }
}
