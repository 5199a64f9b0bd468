/*
 * Robolectric tests for telemed registration, the appointment list and the booking form, run
 * against a local server started from telemed_server.py on port 8083 before each test. setUp
 * creates a local user and stores it as both my and current user, which the screens read through
 * SharedPrefUtil. Tests usually create server-side state directly through TelemedApiRequestor,
 * using call to wait on Retrofit callbacks, and then open an activity and click through it.
 * Setting telemedUserToken to "expired" makes later server calls fail, which is how the error
 * paths are reached. awaitMain waits on conditions that change as server responses arrive.
 */
package com.jallavik.android.Sabaidee101.activity.telemed

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.SpinnerSelectionShadow
import com.jallavik.android.Sabaidee101.TestSupport.awaitMain
import com.jallavik.android.Sabaidee101.TestSupport.settle
import com.jallavik.android.Sabaidee101.TestSupport.startServer
import com.jallavik.android.Sabaidee101.api.TelemedApiRequestor
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.TelemedAppointment
import com.jallavik.android.Sabaidee101.model.TelemedWard
import com.jallavik.android.Sabaidee101.model.TelemedWardSlot
import com.jallavik.android.Sabaidee101.widget.SlotDataCallback
import com.squareup.timessquare.CalendarCellView
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpinnerSelectionShadow::class])
class TelemedTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = SharedPrefUtil(context)

    @Before
    fun setUp() {
        startServer("telemed_server.py", 8083)
        val me = UserDataSource(context).createMe()
        prefs.myUserId = me
        prefs.currentUserId = me
    }

    /**
     * Settles first so a dialog raised by the preceding click has been shown before the latest one
     * is read.
     */
    private fun dialogTitle(): String {
        settle()
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString()
    }

    /**
     * Fills the name and telephone fields and submits, returning without waiting for the server.
     */
    private fun register(tel: String = "0812345678"): TelemedRegistrationActivity {
        val activity = Robolectric.buildActivity(TelemedRegistrationActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.editName).setText("สมใจ")
        activity.findViewById<EditText>(R.id.editTelephoneText).setText(tel)
        activity.findViewById<Button>(R.id.submitBtn).performClick()
        return activity
    }

    private fun registered() {
        // The push token must be set before registering; without it registration stops with the
        // connection-error dialog shown in the first test.
        prefs.telemedFCMToken = "push-token"
        val activity = register()
        awaitMain { activity.isFinishing }
    }

    @Test
    fun registrationNeedsThePushTokenAndEveryFieldThenKeepsTheToken() {
        register()
        assertEquals("ไม่สามารถลงทะเบียนได้ขนาดนี้ กรุณาตรวจสอบอินเตอร์เน็ตของท่าน", dialogTitle())
        prefs.telemedFCMToken = "push-token"
        register(tel = "")
        assertEquals("กรุณากรอกข้อมูลให้ครบถ้วน", dialogTitle())
        assertFalse(prefs.telemedIsRegistration!!)

        val activity = register()
        awaitMain { activity.isFinishing }
        assertTrue(prefs.telemedIsRegistration!!)
        assertEquals(32, prefs.telemedUserToken!!.length)
    }

    /**
     * Turns a callback request into a returned value. onFailure rethrows, and the wait ends only
     * when onResponse delivers a non-null body, so a bodiless response never completes it.
     */
    private fun <T> call(request: (Callback<T>) -> Unit): T {
        var body: T? = null
        request(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) { body = response.body() }
            override fun onFailure(call: Call<T>, t: Throwable) = throw t
        })
        awaitMain { body != null }
        return body!!
    }

    /**
     * Settles before reading holders and assumes every position is laid out; a row off screen
     * would make the !! throw.
     */
    private fun rows(list: TelemedAppointmentListActivity): List<View> {
        val view = list.findViewById<RecyclerView>(R.id.listView)
        settle()
        return (0 until view.adapter!!.itemCount).map { view.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun theListAsksForRegistrationThenPrivacyAndShowsEachAppointmentState() {
        var list = Robolectric.buildActivity(TelemedAppointmentListActivity::class.java).setup().get()
        assertEquals(TelemedRegistrationActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)

        registered()
        list = Robolectric.buildActivity(TelemedAppointmentListActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.privacyLayout).visibility)
        list.findViewById<View>(R.id.acceptPrivacyBtn).performClick()
        assertTrue(prefs.telemedIsAcceptPrivacy!!)
        assertEquals(View.GONE, list.findViewById<View>(R.id.privacyLayout).visibility)
        awaitMain { list.findViewById<View>(R.id.emptyText).visibility == View.VISIBLE }

        val api = TelemedApiRequestor(context)
        val slots = call<TelemedWardSlot.Model> { api.getWardSlots(4, it) }.data
        // Matches a slot whose fromDate text begins with the ISO date two days ahead, giving one
        // appointment far enough off to be in the waiting state.
        val later = slots.first { it.fromDate!!.startsWith(LocalDate.now().plusDays(2).toString()) }
        for (slot in listOf(slots[0], slots[1], later)) {
            call<TelemedAppointment.Default> { api.createAppointments(TelemedWardSlot(slot.slotId!!), it) }
        }
        list = Robolectric.buildActivity(TelemedAppointmentListActivity::class.java).setup().get()
        awaitMain { list.adapter!!.itemCount == 3 }
        val adapter = list.adapter!!
        // The two earliest slots can be checked in now, and the one two days later is waiting.
        assertEquals(listOf(TelemedAppointmentListActivity.TYPE_CHECK_IN, TelemedAppointmentListActivity.TYPE_CHECK_IN,
            TelemedAppointmentListActivity.TYPE_WAITING), (0..2).map { adapter.getItemViewType(it) })
        assertEquals(View.GONE, list.findViewById<View>(R.id.emptyText).visibility)

        // Checking in moves a row's status to "queue". Row 0 then reads as success and row 1 as
        // queued, with a minutes countdown.
        rows(list)[0].findViewById<Button>(R.id.checkinBtn).performClick()
        awaitMain { list.appointments[0].status == "queue" }
        rows(list)[1].findViewById<Button>(R.id.checkinBtn).performClick()
        awaitMain { list.appointments[1].status == "queue" }
        assertEquals(TelemedAppointmentListActivity.TYPE_SUCCESS, adapter.getItemViewType(0))
        assertEquals(TelemedAppointmentListActivity.TYPE_QUEUE, adapter.getItemViewType(1))
        assertTrue(rows(list)[1].findViewById<TextView>(R.id.time_left_description).text.contains("นาที"))
        // Pressing check-in on a queued row, or on a succeeded row that has no patient link yet,
        // only shows the please-wait dialog.
        rows(list)[1].findViewById<Button>(R.id.checkinBtn).performClick()
        assertEquals("กรุณารอสักครู่ ยังถึงคิวของคุณในขณะนี้", dialogTitle())

        rows(list)[0].findViewById<Button>(R.id.checkinBtn).performClick()
        assertEquals("กรุณารอสักครู่ ยังถึงคิวของคุณในขณะนี้", dialogTitle())
        // The swipe spinner is set first, as a pull would do, and the list is then reloaded
        // through the activity's own callback until row 0 has a patient link.
        list.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
        TelemedApiRequestor(list).getAppointments(list.AppointmentCallback())
        awaitMain { list.appointments.size == 3 && list.appointments[0].patientLink != null }
        assertEquals(1, list.appointments[0].queueNumber)
        // With a link and queue number 1, check-in opens a browser ACTION_VIEW on the meet page,
        // with the patient link appended as the link query value.
        rows(list)[0].findViewById<Button>(R.id.checkinBtn).performClick()
        val browser = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://telemed.example/meet.html?link=" + list.appointments[0].patientLink, browser.dataString)
    }

    @Test
    fun aRefusedCheckInOrListChangesNothingAndStopsTheSpinner() {
        registered()
        prefs.telemedIsAcceptPrivacy = true
        val api = TelemedApiRequestor(context)
        val slot = call<TelemedWardSlot.Model> { api.getWardSlots(4, it) }.data[2]
        call<TelemedAppointment.Default> { api.createAppointments(TelemedWardSlot(slot.slotId!!), it) }
        val list = Robolectric.buildActivity(TelemedAppointmentListActivity::class.java).setup().get()
        awaitMain { list.adapter!!.itemCount == 1 }

        prefs.telemedUserToken = "expired"
        rows(list)[0].findViewById<Button>(R.id.checkinBtn).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.send_failed), ShadowToast.getTextOfLatestToast())
        assertEquals("", list.appointments[0].status)
        val swipe = list.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        swipe.isRefreshing = true
        TelemedApiRequestor(list).getAppointments(list.AppointmentCallback())
        awaitMain { !swipe.isRefreshing }
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aSlotTakenMeanwhileKeepsTheFormOpenAndAFailedSlotFetchIsShown() {
        registered()
        val api = TelemedApiRequestor(context)
        val slot = TelemedWardSlot(call<TelemedWardSlot.Model> { api.getWardSlots(1, it) }.data.last().slotId!!)
        call<TelemedAppointment.Default> { api.createAppointments(slot, it) }
        val form = Robolectric.buildActivity(TelemedAppointmentFormActivity::class.java).setup().get()
        // currentSlot and currentPage are assigned directly instead of walking the earlier steps.
        // nextScreen then tries the booking, and on failure the form toasts send_failed and stays
        // open.
        form.currentSlot = slot
        form.currentPage = 3
        form.nextScreen()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.send_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)

        // Clearing toasts lets the next wait see only the toast raised by the slot refresh. With
        // the expired token, that refresh toasts load_failed.
        ShadowToast.reset()
        prefs.telemedUserToken = "expired"
        form.currentWard = TelemedWard(1L, "ปรึกษาพยาบาล 24 ชั่วโมง")
        form.refreshSlots(object : SlotDataCallback { override fun onFinishFetching(slots: ArrayList<TelemedWardSlot>) = Unit })
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun statesFollowTheTimeAndTheQueue() {
        val list = Robolectric.buildActivity(TelemedAppointmentListActivity::class.java).setup().get()
        fun appointment(startMinutes: Int, endMinutes: Int, status: String = "") = TelemedAppointment(1L).apply {
            // The Long literal makes the minute offset a Long before it is added to the current
            // millis.
            fromDate = Date(System.currentTimeMillis() + startMinutes * 60000L)
            endDate = Date(System.currentTimeMillis() + endMinutes * 60000L)
            this.status = status
        }
        val adapter = list.AppointmentAdapter(arrayListOf(
            appointment(11 * 60, 11 * 60 + 30), appointment(60, 90), appointment(60, 90, "queue"),
            appointment(-10, 20), appointment(-10, 20, "queue"), appointment(-40, -10, "queue")), list)
        assertEquals(listOf(TelemedAppointmentListActivity.TYPE_WAITING, TelemedAppointmentListActivity.TYPE_CHECK_IN,
            TelemedAppointmentListActivity.TYPE_QUEUE, TelemedAppointmentListActivity.TYPE_CHECK_IN,
            TelemedAppointmentListActivity.TYPE_SUCCESS, TelemedAppointmentListActivity.TYPE_EXPIRE),
            (0..5).map { adapter.getItemViewType(it) })
    }

    /**
     * Depth-first search for the calendar cell showing a given day. Each cell's tag holds a date
     * reached through a reflective getDate call. Cells outside the current month are skipped, so a
     * day in another month yields null.
     */
    private fun cellOf(root: View, day: LocalDate): CalendarCellView? = when (root) {
        is CalendarCellView -> root.takeIf {
            if (it.tag == null) return@takeIf false
            val date = it.tag.javaClass.getDeclaredMethod("getDate").apply { isAccessible = true }.invoke(it.tag) as Date
            it.isCurrentMonth && LocalDate(date) == day
        }
        is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { cellOf(root.getChildAt(it), day) }
        else -> null
    }

    /**
     * The dialog record is reset first so an earlier dialog is not mistaken for this one. The
     * result is null when the press moved on without a prompt.
     */
    private fun choose(form: TelemedAppointmentFormActivity): String? {
        ShadowAlertDialog.reset()
        form.findViewById<Button>(R.id.chooseBtn).performClick()
        settle()
        return (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.let { shadowOf(it).title.toString() }
    }

    @Test
    fun bookingGoesThroughFourStepsAndTheListReloads() {
        registered()
        prefs.telemedIsAcceptPrivacy = true
        val list = Robolectric.buildActivity(TelemedAppointmentListActivity::class.java).setup().get()
        awaitMain { list.findViewById<View>(R.id.emptyText).visibility == View.VISIBLE }
        val menu = RoboMenu(list)
        list.onCreateOptionsMenu(menu)
        list.onOptionsItemSelected(menu.findItem(R.id.navigation_add))
        val request = shadowOf(list).nextStartedActivity
        val form = Robolectric.buildActivity(TelemedAppointmentFormActivity::class.java, request).setup().get()

        assertEquals("Please select ward.", choose(form))
        val wards = form.findViewById<RecyclerView>(R.id.listView)
        awaitMain { wards.adapter?.itemCount == 4 }
        settle()
        wards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertNull(choose(form))

        assertEquals("ปรึกษาพยาบาล 24 ชั่วโมง", form.findViewById<TextView>(R.id.ward_name).text)
        awaitMain { form.slots.isNotEmpty() }
        assertEquals("Please select date.", choose(form))
        settle()
        cellOf(form.findViewById(R.id.calendar_view), LocalDate.now())!!.performClick()
        // Another day of the current month: the 1st, or the 16th when today is the 1st. For
        // example, on the 10th it picks the 1st. Clicking it after today leaves the date step
        // unsatisfied, so today is clicked again.
        val noSlot = LocalDate.now().let { if (it.dayOfMonth > 1) it.withDayOfMonth(1) else it.plusDays(15) }
        cellOf(form.findViewById(R.id.calendar_view), noSlot)!!.performClick()
        assertEquals("Please select date.", choose(form))
        cellOf(form.findViewById(R.id.calendar_view), LocalDate.now())!!.performClick()
        assertNull(choose(form))

        assertEquals("Please select slot.", choose(form))
        val times = form.findViewById<RecyclerView>(R.id.listView)
        awaitMain { times.adapter != null }
        settle()
        times.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertNull(choose(form))

        assertTrue(form.findViewById<TextView>(R.id.time_description).text.contains("เวลา"))
        form.findViewById<Button>(R.id.chooseBtn).performClick()
        awaitMain { form.isFinishing }
        assertEquals(TelemedAppointmentListActivity.APPOINTMENT_SUBMITTED, shadowOf(form).resultCode)
        // Delivers the form's APPOINTMENT_SUBMITTED result to the list as an activity result,
        // which must reload it to the one new appointment and hide emptyText.
        shadowOf(list).receiveResult(request, shadowOf(form).resultCode, null)
        awaitMain { list.appointments.size == 1 }
        assertEquals(View.GONE, list.findViewById<View>(R.id.emptyText).visibility)
    }
}
