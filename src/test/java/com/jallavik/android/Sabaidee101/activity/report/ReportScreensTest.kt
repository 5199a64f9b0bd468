/*
 * Robolectric tests that open each report screen with intent extras, click its views, and then
 * check both the report store held by ReportFixture and the result or chooser intent the activity
 * produced. reportIntent builds the shared launch intent for a member and a day. clickSymptom
 * scrolls a row into view before clicking it. share and assertSharedImage check the written image
 * file together with the chooser that offers it. settle() is called between scrolls, clicks and
 * view reads.
 */
package com.jallavik.android.Sabaidee101.activity.report

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.ReportFixture
import com.jallavik.android.Sabaidee101.TestSupport.clearFileProviderRoots
import com.jallavik.android.Sabaidee101.TestSupport.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReportScreensTest {
    /**
     * JUnit makes a new test-class instance for each test method, so every test starts with its
     * own fixture and store.
     */
    private val fixture = ReportFixture()
    private val context = fixture.context

    /**
     * The day is sent as text from fixture.dayText. A report created from it is expected to start
     * at exactly fixture.day(offset, 14), as the fine-report test asserts.
     */
    private fun reportIntent(type: Class<*>, offset: Int) = Intent(context, type)
        .putExtra(SickReportActivity.PARAM_USER_ID, fixture.userId)
        .putExtra("selectedDate", fixture.dayText(fixture.day(offset, 14)))

    @Test
    fun fineReportIsStoredForTheMemberAndDay() {
        // setup() alone must create the fine report, because the store is queried before any view
        // is clicked.
        val activity = Robolectric.buildActivity(FineReportActivity::class.java, reportIntent(FineReportActivity::class.java, -1)).setup().get()
        val report = fixture.reports.getLiteFilterCurrentDayCreatedBy(fixture.userId, fixture.day(-1))
        assertTrue(report.fine)
        assertEquals(fixture.day(-1, 14), report.startedAt)

        activity.findViewById<Button>(R.id.closeButton).performClick()
        // Closing must return result code 2 and echo back the same selectedDate text the screen
        // was launched with.
        assertEquals(2, shadowOf(activity).resultCode)
        assertEquals(fixture.dayText(fixture.day(-1, 14)), shadowOf(activity).resultIntent.getStringExtra("selectedDate"))
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row is
     * scrolled into view and settled first; otherwise the !! would throw.
     */
    private fun clickSymptom(activity: SickReportActivity, position: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.listView)
        list.scrollToPosition(position)
        settle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    @Test
    fun sickReportStoresTheToggledSymptomsAndEditsThem() {
        var activity = Robolectric.buildActivity(SickReportActivity::class.java, reportIntent(SickReportActivity::class.java, 0)).setup().get()
        settle()
        val list = activity.findViewById<RecyclerView>(R.id.listView)
        // The 23 rows mix section headers with symptoms; position 7 is a header row.
        assertEquals(23, list.adapter!!.itemCount)
        assertEquals("ร่างกาย", list.findViewHolderForAdapterPosition(7)!!.itemView.findViewById<TextView>(R.id.header).text)
        // Clicks toggle: 9 on, 8 on then off again, 2 on, which leaves positions 2 and 9 selected.
        // The stored names then follow list order (2 before 9), not click order.
        clickSymptom(activity, 9)
        clickSymptom(activity, 8)
        clickSymptom(activity, 8)
        clickSymptom(activity, 2)
        // Row 9 was scrolled away by the later clicks, so it is brought back before its check mark
        // is read.
        list.scrollToPosition(9)
        settle()
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(9)!!.itemView.findViewById<ImageView>(R.id.selected).visibility)
        activity.findViewById<Button>(R.id.submitBtn).performClick()

        val report = fixture.reports.getLiteFilterCurrentDayCreatedBy(fixture.userId, fixture.day(0))
        assertEquals("ไอ,เครียด", report.getSymptomName())
        assertEquals(false, report.fine)
        assertEquals(2, shadowOf(activity).resultCode)

        // Passing PARAM_REPORT_ID reopens the stored report. Clicking 9 clears it and clicking 10
        // adds it, so 2 and 10 remain selected.
        activity = Robolectric.buildActivity(SickReportActivity::class.java, reportIntent(SickReportActivity::class.java, 0)
            .putExtra(SickReportActivity.PARAM_REPORT_ID, report.id)).setup().get()
        settle()
        clickSymptom(activity, 9)
        clickSymptom(activity, 10)
        activity.findViewById<Button>(R.id.submitBtn).performClick()
        val edited = fixture.reports.getReportById(report.id!!)
        assertEquals("เครียด,เจ็บคอ", edited.getSymptomName())
        // Editing keeps the original start time and updates in place rather than adding a second
        // report for the member.
        assertEquals(report.startedAt, edited.startedAt)
        assertEquals(1, fixture.reports.getAllFilterCreatedBy(fixture.userId).size)
    }

    @Test
    fun moreInfoIsSaved() {
        // The stored moreInfo text must be prefilled into the form.
        val id = fixture.store(-2, "ไอ", "มีเสมหะ")
        val activity = Robolectric.buildActivity(ReportDescriptionFormActivity::class.java,
            Intent(context, ReportDescriptionFormActivity::class.java).putExtra("reportId", id)).setup().get()
        val text = activity.findViewById<EditText>(R.id.reportDescription)
        assertEquals("มีเสมหะ", text.text.toString())
        text.setText("ไอตอนกลางคืน")
        activity.findViewById<Button>(R.id.submitBtn).performClick()
        assertEquals("ไอตอนกลางคืน", fixture.reports.getReportById(id).moreInfo)
        // Only reportId was passed in, so the returned selectedDate has to come from the stored
        // report's own day.
        assertEquals(fixture.dayText(fixture.day(-2, 9)), shadowOf(activity).resultIntent.getStringExtra("selectedDate"))
    }

    @Test
    fun suggestionShowsAdviceForBodySymptomsOnly() {
        fun open(symptom: String) = Robolectric.buildActivity(ReportSuggestionActivity::class.java,
            Intent(context, ReportSuggestionActivity::class.java).putExtra(ReportSuggestionActivity.PARAM_CONTENT_TITLE, symptom)).setup().get()
        val body = open("ไอ")
        assertEquals("ไอ", body.title)
        assertEquals(View.VISIBLE, body.findViewById<ImageView>(R.id.adviceImage).visibility)
        // A symptom outside the body group hides the advice image.
        assertEquals(View.GONE, open("เครียด").findViewById<ImageView>(R.id.adviceImage).visibility)
    }

    private fun share(activity: android.app.Activity) {
        // Called before every click on btnShare.
        clearFileProviderRoots()
        activity.findViewById<View>(R.id.btnShare).performClick()
        assertSharedImage(activity)
    }

    private fun assertSharedImage(activity: android.app.Activity) {
        // The card must be written as a non-empty PNG in the cache. It is then offered through a
        // chooser wrapping ACTION_SEND with a FileProvider content URI. The read-grant flag lets
        // the receiving app open that URI.
        val file = File(context.cacheDir, "images/image.png")
        assertTrue(file.length() > 0)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.jallavik.android.Sabaidee101.fileprovider", uri.authority)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun dayShareShowsAtMostSixSymptomsByCategoryAndSharesTheCard() {
        // Eight symptoms are stored, but the day card lists only six. The body filter then narrows
        // the list to one row.
        val id = fixture.store(0, "ไอ,เจ็บคอ,ปวดหัว,ท้องเสีย,วิงเวียน,เป็นผื่น,คัดจมูก,เครียด")
        val activity = Robolectric.buildActivity(ReportSingleShareActivity::class.java, Intent(context, ReportSingleShareActivity::class.java)
            .putExtra(SickReportActivity.PARAM_USER_ID, fixture.userId).putExtra(SickReportActivity.PARAM_REPORT_ID, id)).setup().get()
        settle()
        val list = activity.findViewById<RecyclerView>(R.id.listView)
        assertEquals(6, list.adapter!!.itemCount)
        activity.findViewById<View>(R.id.checkedBodyBtn).performClick()
        assertEquals(1, list.adapter!!.itemCount)
        settle()

        share(activity)
    }

    @Test
    fun weekShareCountsTheLastSevenDaysTopFirst() {
        // The window counts days 0 to -6, so the -6 report at hour 0 is included and the -7 report
        // at hour 23 is not. The report with no symptoms adds nothing. That gives cough 3 (days 0,
        // -2, -6), the next symptom 2, and two symptoms with 1 each.
        fixture.store(0, "ไอ,เครียด")
        fixture.store(-2, "ไอ,เจ็บคอ")
        fixture.store(-6, "ไอ,เครียด,ปวดหัว", hours = 0)
        fixture.store(-7, "เจ็บคอ,เจ็บคอ,เจ็บคอ", hours = 23)
        fixture.store(-3, null)
        val activity = Robolectric.buildActivity(ReportMultipleShareActivity::class.java, Intent(context, ReportMultipleShareActivity::class.java)
            .putExtra(SickReportActivity.PARAM_USER_ID, fixture.userId)).setup().get()
        settle()
        assertEquals("ไอ", activity.findViewById<TextView>(R.id.mainSymptomText).text)
        assertEquals("3", activity.findViewById<TextView>(R.id.mainSymptomNumText).text)
        val list = activity.findViewById<RecyclerView>(R.id.listView)
        val rows = (0 until list.adapter!!.itemCount).map {
            val view = list.findViewHolderForAdapterPosition(it)!!.itemView
            view.findViewById<TextView>(R.id.text).text.toString() to view.findViewById<TextView>(R.id.numText).text.toString()
        }
        // The top count becomes the main symptom. The remaining rows are ordered by count, and the
        // tied rows may come in either order, so they are compared as a set.
        assertEquals("เครียด" to "2", rows[0])
        assertEquals(setOf("เจ็บคอ" to "1", "ปวดหัว" to "1"), rows.drop(1).toSet())

        // The mental filter shrinks the list to two rows, but the main symptom stays the overall
        // top one.
        activity.findViewById<View>(R.id.checkedMentalBtn).performClick()
        assertEquals("ไอ", activity.findViewById<TextView>(R.id.mainSymptomText).text)
        assertEquals(2, list.adapter!!.itemCount)
        settle()
        share(activity)
    }
}
