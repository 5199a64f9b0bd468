/*
 * Runs as a one-second launch screen: it subscribes to the news topic, makes sure a local user
 * exists, creates the notification channels, then replaces itself with MainActivity. A first
 * launch, detected by a stored user id of -1, creates the user and writes default notification
 * settings, then schedules alarms. Notification extras on the launching intent are copied onto the
 * MainActivity intent so that screen can route to a patient link or a content chat.
 */
package com.jallavik.android.Sabaidee101.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessaging
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.service.LogbookNotification
import com.jallavik.android.Sabaidee101.service.NotificationReceiver
import com.jallavik.android.Sabaidee101.service.SBDFirebaseMessagingService

class OnboardingActivity : BaseActivity() {
    val TAG = "OnboardingActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onboarding)

        FirebaseMessaging.getInstance().subscribeToTopic("sabaidee-news-android")

        val sharedPrefUtil = SharedPrefUtil(this)
        val userDataSource = UserDataSource(this)
        var userId = sharedPrefUtil.myUserId

        // Create my user id if this user is new
        if (userId != null && userId == -1L) {
            // The new id is stored at once, so later launches skip this block.
            userId = userDataSource.createMe()

            sharedPrefUtil.myUserId = userId

            sharedPrefUtil.settingUseNotification = true
            sharedPrefUtil.keyLogbookTimeSetup = "10:00"
            sharedPrefUtil.acceptAccessSicksense = true
            NotificationReceiver.scheduleAlarms(this)
            sharedPrefUtil.setFixNotification()
        }
        // Set on every launch, to either the existing id or the one just created.
        sharedPrefUtil.currentUserId = userId

        // Runs on every launch; creating a channel whose id already exists only updates its name
        // and description.
        createNotificationChannel()

        val contentType = intent.getStringExtra("contentType")
        val contentId = intent.getStringExtra("contentId")
        val contentTitle = intent.getStringExtra("contentTitle")
        val contentUrl = intent.getStringExtra("contentUrl")
        val contentDescription = intent.getStringExtra("contentDescription")

        val messageType = intent.getStringExtra("messageType")
        val patientLink = intent.getStringExtra("patientLink")

        // Open the main screen after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs one second after onCreate. NEW_TASK with CLEAR_TASK makes MainActivity the root
            // of a fresh task, so Back does not return to this screen.
            val intent = Intent(this, MainActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // isFCM is true whenever contentType isn't the empty string, so a plain launch with a
            // null type also sets it; MainActivity then matches no link or content type and just
            // shows the tabs.
            intent.putExtra("isFCM", contentType != "")
            intent.putExtra("contentType", contentType)
            // The title falls back to the id here, and MainActivity applies the same fallback
            // again.
            intent.putExtra("contentTitle", if(contentTitle == null || contentTitle == "") contentId else contentTitle)
            intent.putExtra("contentId", contentId)
            intent.putExtra("contentUrl", contentUrl)
            intent.putExtra("contentDescription", contentDescription)

            intent.putExtra("messageType", messageType)
            intent.putExtra("patientLink", patientLink)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }, 1000)
    }

    /**
     * Registers two channels with identical high-importance, blue-light settings: the logbook
     * channel and the news channel for pushed messages. Below API 26 neither is created.
     */
    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(LogbookNotification.CHANNEL_ID, name, importance)
            channel.description = description
            channel.enableLights(true)
            channel.lightColor = Color.BLUE
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = getString(R.string.channel_news_name)
            val description = getString(R.string.channel_news_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(SBDFirebaseMessagingService.CHANNEL_ID, name, importance)
            channel.description = description
            channel.enableLights(true)
            channel.lightColor = Color.BLUE
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

}
