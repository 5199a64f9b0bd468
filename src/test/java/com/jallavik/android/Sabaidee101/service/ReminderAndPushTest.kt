/*
 * Tests the background side of the app: the daily report reminder alarm and its notification, and
 * the handling of Firebase pushes and tokens. Alarms and notifications are read from Robolectric
 * shadows of AlarmManager and NotificationManager. Services are built and started through
 * Robolectric instead of the system. push() feeds a data message to the messaging service and
 * returns the intent its notification would send. A MainActivity is then built from that intent to
 * see where the tap leads.
 */
package com.jallavik.android.Sabaidee101.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.jallavik.android.Sabaidee101.activity.ChatActivity
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.activity.OnboardingActivity
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ReminderAndPushTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = SharedPrefUtil(context)
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Test
    fun theDailyAlarmFollowsTheSettingsAndBootRearmsIt() {
        prefs.keyLogbookTimeSetup = "20:30"
        // A boot broadcast makes the receiver schedule the reminder from the saved time.
        NotificationReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarm = alarms.scheduledAlarms.single()
        val trigger = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(20, trigger.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, trigger.get(Calendar.MINUTE))
        // One repeating wakeup alarm, a day apart, that starts LogbookNotification at 20:30 local
        // time.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(LogbookNotification::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        prefs.settingUseNotification = false
        // With notifications turned off, scheduling again leaves no alarm at all.
        NotificationReceiver.scheduleAlarms(context)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun theReminderSkipsAFirstRunOffItsTimeThenOpensMainOnItsChannel() {
        Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        // The reminder time is set two hours (7200000 ms) ahead of now, so the current run falls
        // off its time.
        prefs.keyLogbookTimeSetup = SimpleDateFormat("HH:mm").format(Date(System.currentTimeMillis() + 7200000))
        val service = Robolectric.buildService(LogbookNotification::class.java).create().get()
        // onHandleIntent is not public, so it is reached by reflection to run the service's work
        // synchronously.
        val handle = LogbookNotification::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
        handle.isAccessible = true
        handle.invoke(service, Intent(LogbookNotification.NOTIFY_LOGBOOK))
        // The first run off its time posts nothing, and the second identical run posts the
        // reminder.
        assertTrue(notifications.allNotifications.isEmpty())
        handle.invoke(service, Intent(LogbookNotification.NOTIFY_LOGBOOK))

        val reminder = notifications.allNotifications.single()
        assertEquals(LogbookNotification.CHANNEL_ID, reminder.channelId)
        assertTrue(reminder.extras.getString(Notification.EXTRA_TEXT)!!.isNotEmpty())
        val opens = shadowOf(reminder.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertTrue(opens.getBooleanExtra("reportNow", false))
        // Tapping the reminder opens MainActivity asking for a report now, with the same text the
        // notification showed.
        assertEquals(reminder.extras.getString(Notification.EXTRA_TEXT), opens.getStringExtra("reportNowContentText"))
    }

    private fun push(data: Map<String, String>): Intent {
        // The push text goes in "body", and each data pair becomes a string extra, like a
        // delivered data message.
        val intent = Intent(FirebaseMessagingService.MESSAGING_EVENT).putExtra("body", "บทความใหม่")
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // startCommand delivers the intent to the service as a real push would.
        Robolectric.buildService(SBDFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        val notification = notifications.allNotifications.last()
        assertEquals(SBDFirebaseMessagingService.CHANNEL_ID, notification.channelId)
        assertEquals("บทความใหม่", notification.extras.getString(Notification.EXTRA_TEXT))
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun aContentPushOpensItsChatThroughMain() {
        UserDataSource(context).createMe()
        // The own user is created before MainActivity handles the push. The content id then serves
        // as both the chat body and the title.
        val open = push(mapOf("contentType" to "content", "contentId" to "ไข้หวัดใหญ่", "contentProjectId" to "sabaidee-app-nriybg"))
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, open).setup().get()
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("ไข้หวัดใหญ่", chat.getStringExtra(ChatActivity.PARAM_CONTENT_BODY))
        assertEquals("ไข้หวัดใหญ่", chat.getStringExtra(ChatActivity.PARAM_CONTENT_TITLE))
        assertEquals("sabaidee-app-nriybg", chat.getStringExtra(ChatActivity.PARAM_CONTENT_PROJECT_ID))
    }

    @Test
    fun aPatientLinkPushOpensTheBrowser() {
        val open = push(mapOf("messageType" to "patientLink", "patientLink" to "room-42"))
        val main = Robolectric.buildActivity(MainActivity::class.java, open).setup().get()
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The patient link is appended as the link query parameter of the meeting page that opens
        // in a browser.
        assertEquals("https://telemed.example/meet.html?link=room-42", browser.dataString)
    }

    @Test
    fun aNewTokenIsKeptForTelemed() {
        val event = Intent(FirebaseMessagingService.INSTANCE_ID_EVENT).setPackage(context.packageName)
        // Confirms the manifest routes the token event to SBDFirebaseInstanceIdService before
        // sending it a token, which ends up in preferences.
        val resolved = context.packageManager.queryIntentServices(event, 0).single().serviceInfo
        assertEquals(SBDFirebaseInstanceIdService::class.java.name, resolved.name)
        Robolectric.buildService(SBDFirebaseInstanceIdService::class.java, event.putExtra("token", "push-token-1"))
            .create().startCommand(0, 1)
        assertEquals("push-token-1", prefs.telemedFCMToken)
    }
}
