/*
 * Tests the report tab of MainActivity: the day page's three states, moving between days, picking
 * a family member, and the telemed menu item. Reports are written straight to the database through
 * ReportFixture. A page is then refreshed or moved to a date so that it reads them again. page()
 * digs through the nav host, the ReportFragment and its child fragments to find the resumed
 * ReportSelectFragment for a day, and shown() says which of its three state views is visible.
 * Activities the screen would open are caught with nextStartedActivity instead of being run.
 */
package com.jallavik.android.Sabaidee101.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.ReportFixture
import com.jallavik.android.Sabaidee101.TestSupport.settle
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.activity.member.MemberListActivity
import com.jallavik.android.Sabaidee101.activity.report.FineReportActivity
import com.jallavik.android.Sabaidee101.activity.report.SickReportActivity
import com.jallavik.android.Sabaidee101.fragment.report.ReportSelectFragment
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.helper.DateUtil
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.User
import com.jallavik.android.Sabaidee101.widget.UserButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenu
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class ReportTabTest {
    private val fixture = ReportFixture()

    private fun openReportTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_report
        settle()
        return main
    }

    private fun page(main: MainActivity, offset: Int) = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<ReportFragment>().single().childFragmentManager.fragments
        .filterIsInstance<ReportSelectFragment>().last {
            // Only the first ten characters of the day text and the selectedDate argument are
            // compared. last picks the latest resumed page when several match.
            it.isResumed && fixture.dayText(fixture.day(offset)).take(10) == it.requireArguments().getString("selectedDate")!!.take(10)
        }

    private fun shown(page: ReportSelectFragment) = listOf(R.id.selectView, R.id.positiveView, R.id.negativeView)
        .single { page.requireView().findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun theDayPageShowsNoReportAFineOneOrASickOne() {
        val main = openReportTab()
        val header = main.findViewById<TextView>(R.id.dayText)
        assertEquals(main.getString(R.string.title_report), main.title)
        val buttons = main.findViewById<android.widget.LinearLayout>(R.id.userChooseView)
        assertTrue((buttons.getChildAt(0) as UserButton).isSelected)

        var page = page(main, 0)
        assertEquals(R.id.selectView, shown(page))
        page.requireView().findViewById<View>(R.id.fineButton).performClick()
        assertEquals(FineReportActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // A report with no symptoms and only a note shows as the positive view after refreshPage.
        fixture.store(0, null, "นอนเต็มอิ่ม")
        page.refreshPage()
        assertEquals(R.id.positiveView, shown(page))

        main.findViewById<View>(R.id.previousBtn).performClick()
        settle()
        assertEquals(DateUtil.convertToThaiDateForTimeline(main, fixture.day(-1)), header.text)
        // Stored after the page for day -1 already exists, so refreshPage is needed before the
        // sick state shows.
        fixture.store(-1, "ไอ,เครียด", "เป็นตอนเช้า")
        page = page(main, -1)
        page.refreshPage()
        assertEquals(R.id.negativeView, shown(page))
        val negative = page.requireView().findViewById<View>(R.id.negativeView)
        assertEquals("ไอ,เครียด", negative.findViewById<TextView>(R.id.symptomText).text)
        settle()
        val rows = negative.findViewById<RecyclerView>(R.id.listView)
        // The first row holds the report's note and the second row holds its first symptom.
        assertEquals(listOf("เป็นตอนเช้า", "ไอ"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })
        fixture.store(-2, "เครียด")
        page.setCurrentDate(fixture.day(-2))
        settle()
        // Moving the same page to day -2 empties the row list that was read above.
        assertEquals(0, rows.childCount)
        page.setCurrentDate(fixture.day(1))
        // For tomorrow the change button is hidden. Back on day -1, it opens the sick report
        // editor with the stored report's id.
        assertFalse(negative.findViewById<View>(R.id.changeReportButton).isShown)
        page.setCurrentDate(fixture.day(-1))
        negative.findViewById<View>(R.id.changeReportButton).performClick()
        val edit = shadowOf(main).nextStartedActivity
        assertEquals(SickReportActivity::class.java.name, edit.component!!.className)
        assertTrue(edit.getLongExtra(SickReportActivity.PARAM_REPORT_ID, -1) > 0)
    }

    @Test
    fun aMemberPickedInTheListBecomesTheOneTheCalendarOpensFor() {
        val malee = UserDataSource(fixture.context).createUser(User("มะลิ", "2530", null, null, null, "", ""))
        val main = openReportTab()
        val buttons = main.findViewById<android.widget.LinearLayout>(R.id.userChooseView)
        // The last button in the row asks for the member list and sends the current user's id.
        buttons.getChildAt(buttons.childCount - 1).performClick()
        val request = shadowOf(main).nextStartedActivity
        assertEquals(fixture.userId, request.getLongExtra("userId", -1))
        // The member list is built from that very intent, and receiveResult hands its result back
        // to MainActivity as the system would.
        val list = Robolectric.buildActivity(MemberListActivity::class.java, request).setup().get()
        settle()
        list.findViewById<RecyclerView>(R.id.listView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(main).receiveResult(request, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        settle()

        main.findViewById<View>(R.id.calendarBtn).performClick()
        assertEquals(malee, shadowOf(main).nextStartedActivity.getLongExtra("userId", -1))
        // The chosen member is both passed to the calendar and kept as the current user in
        // preferences.
        assertEquals(malee, SharedPrefUtil(fixture.context).currentUserId)
    }

    @Test
    fun theTelemedItemShowsOnlyOnTheReportTabOnceActive() {
        SharedPrefUtil(fixture.context).telemedIsActive = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A RoboMenu is passed to onCreateOptionsMenu, so the test holds the menu whose item
        // visibility the tab changes update.
        val menu = RoboMenu(main)
        main.onCreateOptionsMenu(menu)
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        nav.selectedItemId = R.id.navigation_report
        settle()
        assertTrue(menu.findItem(R.id.navigation_telemed).isVisible)
        nav.selectedItemId = R.id.navigation_home
        settle()
        assertFalse(menu.findItem(R.id.navigation_telemed).isVisible)
    }
}
