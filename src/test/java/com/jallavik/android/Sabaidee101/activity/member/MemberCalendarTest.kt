/*
 * Tests the member calendar and its list. Reports are stored through ReportFixture around the 15th
 * of last month, and the calendar is opened on that day. The test then checks which cells are
 * marked, the Thai month title, the share and list actions, and the day a tap returns. The list
 * test checks newest-first order and the contents of a fine row and a sick row.
 */
package com.jallavik.android.Sabaidee101.activity.member

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.ReportFixture
import com.jallavik.android.Sabaidee101.TestSupport.settle
import com.jallavik.android.Sabaidee101.activity.report.ReportMultipleShareActivity
import com.jallavik.android.Sabaidee101.helper.DateUtil
import com.squareup.timessquare.CalendarCellView
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MemberCalendarTest {
    private val fixture = ReportFixture()
    /**
     * The 15th of last month keeps the day before and the day after inside that month for any
     * month length; offset is its distance from today in days, as ReportFixture expects.
     */
    private val shown = LocalDate.now().minusMonths(1).withDayOfMonth(15)
    private val offset = org.joda.time.Days.daysBetween(LocalDate.now(), shown).days

    /**
     * Collects every CalendarCellView under a view, depth first.
     */
    private fun cells(view: View): List<CalendarCellView> = when (view) {
        is CalendarCellView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cells(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The cell's tag holds its date behind a getDate method that is not public, so it is read by
     * reflection.
     */
    private fun dateOf(cell: CalendarCellView): Date {
        val getDate = cell.tag.javaClass.getDeclaredMethod("getDate")
        getDate.isAccessible = true
        return getDate.invoke(cell.tag) as Date
    }

    @Test
    fun theMonthShowsTheMembersReportDaysInThaiAndReturnsAPickedDay() {
        // Reports go on the day before and the day after the shown day; the shown day itself has
        // none.
        fixture.store(offset - 1, null)
        fixture.store(offset + 1, "ไอ")
        val activity = Robolectric.buildActivity(MemberCalendarActivity::class.java, Intent()
            .putExtra("selectedDate", fixture.dayText(fixture.day(offset, 12)))).setup().get()
        settle()
        // Only cells of the current month, keyed by day, because leading and trailing cells repeat
        // days of the neighbouring months.
        val byDay = cells(activity.findViewById(R.id.calendar_view)).filter { it.isCurrentMonth }
            .associateBy { LocalDate(dateOf(it)) }
        // A day counts as marked when its icon is fully opaque; exactly the two report days must
        // be.
        val marked = byDay.filterValues { it.findViewById<ImageView>(R.id.icon).alpha == 1f }.keys
        assertEquals(setOf(shown.minusDays(1), shown.plusDays(1)), marked)
        val month = Calendar.getInstance().apply { time = shown.toDate() }
        // The title is the Thai month name and the Buddhist-era year, the Gregorian year plus 543,
        // e.g. 2024 becomes 2567.
        val title = DateUtil.THAI_FULL_MONTH[month.get(Calendar.MONTH)] + " " + (month.get(Calendar.YEAR) + 543)
        assertTrue(texts(activity.findViewById(R.id.calendar_view)).contains(title))

        // Share opens ReportMultipleShareActivity, and the list menu item opens
        // MemberCalendarListActivity.
        activity.findViewById<View>(R.id.shareButton).performClick()
        assertEquals(ReportMultipleShareActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val menu = RoboMenu(activity)
        activity.onCreateOptionsMenu(menu)
        activity.onOptionsItemSelected(menu.findItem(R.id.navigation_list))
        assertEquals(MemberCalendarListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Tapping a day finishes with result code 2 and that day in selectedDate, in the fixture's
        // text format.
        byDay.getValue(shown.minusDays(1)).performClick()
        assertEquals(2, shadowOf(activity).resultCode)
        assertEquals(shown.minusDays(1), LocalDate(java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .parse(shadowOf(activity).resultIntent.getStringExtra("selectedDate")!!)))
    }

    /**
     * Gathers the text of every TextView, hidden ones included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theListShowsFineAndSickRowsNewestFirst() {
        // A fine report three days ago and a sick report yesterday, each with extra info.
        fixture.store(-3, null, "เดินเล่น")
        fixture.store(-1, "ไอ,เจ็บคอ", "ตอนเช้า")
        val activity = Robolectric.buildActivity(MemberCalendarListActivity::class.java).setup().get()
        settle()
        val list = activity.findViewById<RecyclerView>(R.id.listView)
        assertEquals(2, list.adapter!!.itemCount)
        // Newest first: the sick row comes first with its Thai date, symptoms and info, and the
        // fine row has no symptom view at all.
        val sick = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(DateUtil.convertToThaiDateForTimeline(activity, fixture.day(-1)), sick.findViewById<TextView>(R.id.dayText).text)
        assertEquals("ไอ,เจ็บคอ", sick.findViewById<TextView>(R.id.symptomText).text)
        assertEquals("ตอนเช้า", sick.findViewById<TextView>(R.id.moreInfoText).text)
        val fine = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("เดินเล่น", fine.findViewById<TextView>(R.id.moreInfoText).text)
        assertEquals(null, fine.findViewById<TextView>(R.id.symptomText))
    }
}
