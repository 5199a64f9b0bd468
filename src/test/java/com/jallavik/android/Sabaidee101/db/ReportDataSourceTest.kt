/*
 * Checks how the report queries divide time into days for one user. Reports are written through
 * ReportFixture, whose day(offset) is counted from today, and are read back through its reports
 * source.
 */
package com.jallavik.android.Sabaidee101.db

import com.jallavik.android.Sabaidee101.ReportFixture
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ReportDataSourceTest {
    private val fixture = ReportFixture()
    private val reports = fixture.reports

    /**
     * 60000 ms before day(offset + 1), so lastMinute(-2) lands at the end of day -2, one minute
     * before day -1 begins.
     */
    private fun lastMinute(offset: Int) = Date(fixture.day(offset + 1).time - 60000)

    @Test
    fun aDayHoldsItsReportsFromMidnightToMidnight() {
        fixture.store(-1, "ไอ", hours = 0)
        fixture.storeAt(lastMinute(-2), "เครียด")

        assertEquals("ไอ", reports.getLiteFilterCurrentDayCreatedBy(fixture.userId, fixture.day(-1)).getSymptomName())
        assertEquals(lastMinute(-2), reports.getLiteFilterCurrentDayCreatedBy(fixture.userId, fixture.day(-2)).startedAt)
        assertNull(reports.getLiteFilterCurrentDayCreatedBy(fixture.userId, fixture.day(0)))
        assertNull(reports.getLiteFilterCurrentDayCreatedBy(fixture.userId + 1, fixture.day(-1)))
    }

    @Test
    fun sevenDaysStartAtMidnightSixDaysAgo() {
        fixture.store(-6, "ไอ", hours = 0)
        fixture.storeAt(lastMinute(-7), "เครียด")
        fixture.store(0, null)

        // Seven days reach back to day -6 only, so the report from the last minute of day -7 is
        // left out. Today's report has null symptoms and reads as an empty name.
        assertEquals(listOf("ไอ", ""), reports.getFilter7DaysCreatedBy(fixture.userId).map { it.getSymptomName() })
        assertEquals(3, reports.getAllFilterCreatedBy(fixture.userId).size)
    }

    @Test
    fun theMapKeysEachDayByItsMidnightWithTheLatestReport() {
        fixture.store(-3, "ไอ", hours = 8)
        fixture.store(-3, "เครียด", hours = 20)
        fixture.store(-10, "เจ็บคอ")

        val map = reports.getMapFilterSinceCreatedBy(fixture.userId, fixture.day(-5))
        assertEquals(setOf(LocalDate.now().minusDays(3).toDate()), map.keys)
        // Day -10 falls before the start date. Day -3 appears once, keyed by its midnight, and
        // holds the report stored at hour 20.
        assertEquals("เครียด", map.values.single().getSymptomName())
    }
}
