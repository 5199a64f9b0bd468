/*
 * Shows and edits the user's settings. It reads stored preferences into two pairs of yes/no radio
 * buttons and a reminder time label, and writes each change straight back through SharedPrefUtil.
 * It calls NotificationReceiver.scheduleAlarms whenever the notification switch or the reminder
 * time changes. The about and warning rows open WebViewActivity with a page extra, the email row
 * hands a plain-text message to a chooser, and the version row counts taps. Each user action is
 * also logged through AnalyticService.
 */
package com.jallavik.android.Sabaidee101.activity

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TimePicker
import android.widget.Toast
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.databinding.ActivitySettingBinding
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.service.AnalyticService
import com.jallavik.android.Sabaidee101.service.NotificationReceiver
import java.util.Calendar

class SettingActivity : BaseActivity() {
    private lateinit var binding: ActivitySettingBinding
    /**
     * Current reminder time as "HH:mm". It is loaded from preferences in onCreate and replaced
     * when the dialog confirms, so the picker reopens at the last saved value.
     */
    private var time: String? = null
    private lateinit var mTimePicker: TimePickerDialog
    private lateinit var activity: Activity
    /**
     * Updated by the picker's change listener and read when the dialog confirms. These fields, not
     * the dialog callback's own arguments, decide the saved time.
     */
    private var hourSelected = 0
    private var minuteSelected = 0
    var sharedPrefUtil: SharedPrefUtil? = null
    /**
     * Counts taps on the version row. It stops growing at 6; after that, each further tap sets
     * telemed active and shows a toast.
     */
    private var tapNumber = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticService.logEvent("open_setting", Bundle())
        title = getString(R.string.title_activity_setting)
        sharedPrefUtil = SharedPrefUtil(this)
        // Kept so the click lambdas below can pass this activity as a Context.
        activity = this
        time = sharedPrefUtil!!.keyLogbookTimeSetup
        binding.timeNotification.text = time
        // Checking the matching button reflects the stored flag. The !! assumes SharedPrefUtil
        // returns a non-null Boolean.
        if (sharedPrefUtil!!.settingUseNotification!!) binding.yesButton.isChecked = true else binding.noButton.isChecked = true
        if (sharedPrefUtil!!.acceptAccessSicksense!!) binding.yesSicksenseButton.isChecked =
            true else binding.noSicksenseButton.isChecked = true
        binding.versionCode.text = 34.toString()
        binding.versionName.text = "1.0.1"
        binding.yesButton.setOnClickListener {
            sharedPrefUtil!!.settingUseNotification = true
            // Runs after the new flag is stored, in both the yes and the no handler.
            NotificationReceiver.scheduleAlarms(activity)
            AnalyticService.logEvent("activate_notification", Bundle())
        }
        binding.noButton.setOnClickListener {
            sharedPrefUtil!!.settingUseNotification = false
            NotificationReceiver.scheduleAlarms(activity)
            AnalyticService.logEvent("inactivate_notification", Bundle())
        }
        binding.yesSicksenseButton.setOnClickListener {
            sharedPrefUtil!!.acceptAccessSicksense = true
            AnalyticService.logEvent("connect_sicksense", Bundle())
        }
        binding.noSicksenseButton.setOnClickListener {
            sharedPrefUtil!!.acceptAccessSicksense = false
            AnalyticService.logEvent("disconnect_sicksense", Bundle())
        }

        // Tapping the version row more than five times turns on telemed
        binding.layoutCodeVersion.setOnClickListener {
            // Worked count: taps one to six raise tapNumber from 0 to 6, and the seventh tap is
            // the first to take this branch.
            if (tapNumber > 5) {
                sharedPrefUtil!!.telemedIsActive = true
                Toast.makeText(activity, "Telemed is active now!!!!", Toast.LENGTH_SHORT).show()
            } else {
                tapNumber++
            }
        }

        binding.layoutAbout.setOnClickListener {
            AnalyticService.logEvent("open_about_us", Bundle())
            val intent = Intent(activity, WebViewActivity::class.java)
            // WebViewActivity reads this extra to choose its title and asset page.
            intent.putExtra("page","page_about")
            startActivity(intent)
        }

        binding.layoutWarning.setOnClickListener {
            AnalyticService.logEvent("open_warning_info", Bundle())
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("page","page_warning")
            startActivity(intent)
        }

        binding.layoutEmail.setOnClickListener {
            AnalyticService.logEvent("open_email", Bundle())
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "[สบายดี] แนะนำติชม")
            intent.putExtra(Intent.EXTRA_TEXT, "สบายดี")
            startActivity(Intent.createChooser(intent, "Send Email"))
        }

        binding.layoutTimeNotification.setOnClickListener {
            // Splits the stored "HH:mm" text, so "07:30" gives hour 7 and minute 30. A value
            // without a colon, or with non-digits, throws here.
            val ss = time!!.split(":".toRegex()).toTypedArray()
            val hour = Integer.valueOf(ss[0])
            val minute = Integer.valueOf(ss[1])
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val inflater = LayoutInflater.from(activity)
            // Custom spinner layout, handed to the dialog through setView below.
            val view = inflater.inflate(R.layout.time_picker_spinner, null)
            val picker = view.findViewById<TimePicker>(R.id.timePicker)
            // Set a callback that will be invoked when the time is changed by the user.
            picker.setOnTimeChangedListener { _, hourOfDay, minute ->
                hourSelected = hourOfDay
                minuteSelected = minute
            }
            picker.minute = minute
            picker.hour = hour
            // The dialog's own hour and minute arguments are ignored, and the trailing true
            // selects 24-hour mode.
            mTimePicker = TimePickerDialog(activity, { _, _, _ ->
                val hourString = "%02d".format(hourSelected)
                val minuteString = "%02d".format(minuteSelected)
                time = "$hourString:$minuteString"
                // Stored before scheduleAlarms is called below.
                sharedPrefUtil!!.keyLogbookTimeSetup = time
                binding.timeNotification.text = time
                NotificationReceiver.scheduleAlarms(activity)
                mTimePicker.dismiss()
                val bundle = Bundle()
                bundle.putString("item_id", time)
                AnalyticService.logEvent("set_scheduler_notification_timer", bundle)
            }, hour, minute, true)
            mTimePicker.setTitle("เลือก")
            mTimePicker.setView(view)
            mTimePicker.show()
        }
    }

}
