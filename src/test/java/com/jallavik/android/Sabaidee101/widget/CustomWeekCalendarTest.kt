/*
 * Tests CustomWeekCalendar, a pager of week pages shown above a grid of day names. Each week page
 * is a GridView of seven days starting on Sunday. The calendar is put in a bare AppCompatActivity,
 * and its two click listeners record the tapped dates. shownWeek() works out which week the pager
 * shows from its position and finds the resumed CustomWeekFragment for it. days() reads that
 * week's dates from the grid adapter.
 */
package com.jallavik.android.Sabaidee101.widget

import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.TestSupport.settle
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomWeekCalendarTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val calendar = CustomWeekCalendar(activity, Robolectric.buildAttributeSet().build())
    private val picked = ArrayList<LocalDate>()
    private val items = ArrayList<LocalDate>()

    init {
        activity.setContentView(calendar)
        calendar.setOnDateClickListener { picked.add(it.toLocalDate()) }
        calendar.setOnDateItemClickListener { items.add(it.toLocalDate()) }
        settle()
    }

    /**
     * The pager is the first child of the calendar's first child, and the day-name grid sits the
     * same way under the second child.
     */
    private val pager get() = calendar.getChildAt(0).let { (it as android.view.ViewGroup).getChildAt(0) } as CustomWeekPager

    /**
     * Joda numbers Monday 1 through Sunday 7. For any other day, the Monday of its week minus one
     * day is the Sunday before, so a Wednesday maps back three days.
     */
    private fun sundayOf(day: LocalDate) = if (day.dayOfWeek == 7) day else day.withDayOfWeek(1).minusDays(1)

    private fun shownWeek(): GridView {
        // The last page is this week: currentItem = count - 1 gives 0, and the page before gives
        // -1.
        val weeksBack = pager.currentItem + 1 - pager.adapter!!.count
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CustomWeekFragment>().single {
            it.isResumed && LocalDate(it.requireArguments().getSerializable(CustomWeekFragment.DATE_KEY)) == LocalDate.now().plusWeeks(weeksBack)
        }
        return page.requireView() as GridView
    }

    private fun days(grid: GridView) = (0 until grid.adapter.count).map { LocalDate((grid.adapter.getItem(it) as DateTime)) }

    @Test
    fun weeksPageBackFromThisOneAndATapReachesTheListeners() {
        val today = LocalDate.now()
        assertEquals(pager.adapter!!.count - 1, pager.currentItem)
        assertEquals((0..6).map { sundayOf(today).plusDays(it) }, days(shownWeek()))
        val names = calendar.getChildAt(1).let { (it as android.view.ViewGroup).getChildAt(0) } as GridView
        assertEquals(7, names.adapter.count)

        pager.currentItem = pager.currentItem - 1
        settle()
        val lastWeek = shownWeek()
        assertEquals(sundayOf(today).minusDays(7), days(lastWeek)[0])
        // Position 3 is Wednesday, which is Sunday - 7 + 3 = Sunday - 4. Both listeners get it,
        // and the cell shows as selected.
        lastWeek.performItemClick(lastWeek.getChildAt(3), 3, 3)
        settle()
        assertEquals(listOf(sundayOf(today).minusDays(4)), picked)
        assertEquals(picked, items)
        assertEquals(true, lastWeek.getChildAt(3).findViewById<TextView>(R.id.daytext).isSelected)
    }

    @Test
    fun aCalendarBuiltInCodeShowsThisWeekAndTakesATapWithoutAListener() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // NUM_OF_PAGES is set before the one-argument constructor builds the pager. With no
        // listeners set, a tap still selects the cell.
        CustomWeekPager.NUM_OF_PAGES = 0
        val plain = CustomWeekCalendar(host)
        host.setContentView(plain)
        settle()
        val weeks = plain.getChildAt(0).let { (it as android.view.ViewGroup).getChildAt(0) } as CustomWeekPager
        assertEquals(weeks.adapter!!.count - 1, weeks.currentItem)
        val week = host.supportFragmentManager.fragments.filterIsInstance<CustomWeekFragment>().last { it.isResumed }.requireView() as GridView
        week.performItemClick(week.getChildAt(0), 0, 0)
        settle()
        assertEquals(true, week.getChildAt(0).findViewById<TextView>(R.id.daytext).isSelected)
    }

    @Test
    fun setDateJumpsToItsWeek() {
        val day = LocalDate.now().minusWeeks(3).withDayOfWeek(3)
        // A Wednesday three weeks back. The pager moves to the page whose week begins on the
        // Sunday before it.
        calendar.setDate(day.toDateTimeAtStartOfDay())
        settle()
        assertEquals(sundayOf(day), days(shownWeek())[0])
    }
}
