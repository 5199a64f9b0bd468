/*
 * Covers app start: on first launch OnboardingActivity sets up the own member, default settings,
 * the daily alarm, notification channels and the news topic, then hands over to MainActivity after
 * a delay. Further tests check MainActivity's five tabs, its label font, its options menu, and
 * that permission results reach listeners added through BaseActivity.
 */
package com.jallavik.android.Sabaidee101.activity

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.helper.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds the onboarding screen, lets one second of main-looper time pass for its hand-over,
     * and returns the intent it started next.
     */
    private fun launch(): Intent {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return shadowOf(onboarding).nextStartedActivity
    }

    @Test
    fun firstLaunchSetsUpTheOwnUserAndHandsOverToMain() {
        val next = launch()
        // A second launch must not repeat the setup: afterwards there is still one member named Me
        // and one alarm.
        launch()

        val prefs = SharedPrefUtil(context)
        val users = UserDataSource(context).getAll()
        assertEquals(listOf("Me"), users.map { it.name })
        assertEquals(users[0].id, prefs.myUserId)
        assertEquals(users[0].id, prefs.currentUserId)
        // First launch stores a 10:00 reminder time and turns Sicksense access on.
        assertEquals("10:00", prefs.keyLogbookTimeSetup)
        assertTrue(prefs.acceptAccessSicksense!!)
        assertEquals(1, shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
        val channels = context.getSystemService(NotificationManager::class.java).notificationChannels
        assertEquals(2, channels.size)
        // The news topic subscription is seen through the FirebaseMessaging log, whose message
        // ends with the topic name.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").any { it.msg.endsWith("sabaidee-news-android") })

        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Main is started with NEW_TASK and CLEAR_TASK, so onboarding does not stay in the back
        // stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals(R.id.navigation_home, main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        assertEquals(context.getString(R.string.title_home), main.title)
    }

    @Test
    fun mainOffersFiveTabsAndTheSettings() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals(5, nav.menu.size())
        // The small item label is found by Material's own id; its typeface description shows that
        // the app font was applied.
        val label = nav.findViewById<android.widget.TextView>(com.google.android.material.R.id.navigation_bar_item_small_label_view)
        val font = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowLegacyTypeface>(label.typeface)
        assertEquals("fonts/BaiJamjuree-Regular.ttf", font.fontDescription.familyName)

        // Selecting the content tab changes the screen title once the looper has run.
        nav.selectedItemId = R.id.navigation_content
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.title_content), main.title)

        // RoboMenu takes the options menu without a window; telemed is hidden on a fresh install,
        // and the settings item starts SettingActivity.
        val menu = RoboMenu(main)
        main.onCreateOptionsMenu(menu)
        assertFalse(menu.findItem(R.id.navigation_telemed).isVisible)
        main.onOptionsItemSelected(menu.findItem(R.id.navigation_setting))
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPermissionResultReachesTheScreensListeners() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val results = ArrayList<Int>()
        // A listener added to BaseActivity receives the forwarded result; here the location
        // request code arrives exactly once.
        main.addOnRequestPermissionsListener(object : BaseActivity.RequestPermissionsListener {
            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
                results.add(requestCode)
            }
        })
        main.onRequestPermissionsResult(Util.REQUEST_LOCATION_CODE, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(0))
        assertEquals(listOf(Util.REQUEST_LOCATION_CODE), results)
    }
}
