/*
 * Exercises SettingActivity, built fresh for each test after the stored reminder time has been set
 * to 10:00. Each toggle is checked in SharedPrefUtil and, for the reminder, in the alarms
 * AlarmManager holds: none while off, one while on, and one at the picked time after the time
 * dialog. Other tests cover the switch reached by tapping the version row, the bundled about and
 * warning pages opened in WebViewActivity, and the support mail offered through a chooser.
 */
package com.jallavik.android.Sabaidee101.activity

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.TimePicker
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.TestSupport.settle
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Property initializers run in order, so this time is stored before the activity is built two
     * lines below and the screen reads 10:00.
     */
    private val prefs = SharedPrefUtil(context).apply { keyLogbookTimeSetup = "10:00" }
    /**
     * Shadow of the system AlarmManager, listing the alarms the screen schedules.
     */
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun click(id: Int) = setting.findViewById<View>(id).performClick()

    @Test
    fun eachSettingIsStoredAndTheAlarmFollows() {
        assertEquals("10:00", setting.findViewById<TextView>(R.id.timeNotification).text)
        // Turning reminders off leaves no alarm; turning them on schedules exactly one.
        click(R.id.noButton)
        assertFalse(prefs.settingUseNotification!!)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        click(R.id.yesButton)
        assertTrue(prefs.settingUseNotification!!)
        assertEquals(1, alarms.scheduledAlarms.size)
        click(R.id.noSicksenseButton)
        assertFalse(prefs.acceptAccessSicksense!!)
        click(R.id.yesSicksenseButton)
        assertTrue(prefs.acceptAccessSicksense!!)

        // The time row opens a TimePickerDialog; picking 7 and 5 and confirming stores the
        // zero-padded text 07:05.
        click(R.id.layoutTimeNotification)
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        val picker = dialog.findViewById<TimePicker>(R.id.timePicker)
        picker.hour = 7
        picker.minute = 5
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // settle lets the dialog's result reach the screen before the text and the alarm are read.
        settle()
        assertEquals("07:05", prefs.keyLogbookTimeSetup)
        assertEquals("07:05", setting.findViewById<TextView>(R.id.timeNotification).text)
        // Exactly one alarm remains and it fires at 07:05 local time, so the new time replaced the
        // earlier alarm.
        val trigger = Calendar.getInstance().apply { timeInMillis = alarms.scheduledAlarms.single().triggerAtTime }
        assertEquals(7, trigger.get(Calendar.HOUR_OF_DAY))
        assertEquals(5, trigger.get(Calendar.MINUTE))
    }

    @Test
    fun theSeventhTapOnTheVersionTurnsTelemedOn() {
        // Six taps leave telemed off; the seventh turns it on.
        repeat(6) { click(R.id.layoutCodeVersion) }
        assertFalse(prefs.telemedIsActive!!)
        click(R.id.layoutCodeVersion)
        assertTrue(prefs.telemedIsActive!!)
    }

    @Test
    fun aboutAndWarningOpenTheirBundledPages() {
        for ((row, page, title) in listOf(Triple(R.id.layoutAbout, "page_about", "เกี่ยวกับสบายดี"),
                Triple(R.id.layoutWarning, "page_warning", "ข้อควรระวังและคำแนะนำ"))) {
            click(row)
            val intent = shadowOf(setting).nextStartedActivity
            assertEquals(page, intent.getStringExtra("page"))
            val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            assertEquals(title, web.title)
            assertEquals("file:///android_asset/about/$page.html", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            assertTrue(context.assets.open("about/$page.html").bufferedReader().readText().contains(title))
        }
    }

    @Test
    fun emailOffersAMessageToSupport() {
        click(R.id.layoutEmail)
        // The mail is wrapped in a chooser; the SEND intent inside carries a plain-text type, a
        // subject and one recipient.
        val chooser = shadowOf(setting).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("text/plain", mail.type)
        assertEquals("[สบายดี] แนะนำติชม", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(listOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
