/*
 * Reschedules the daily logbook reminder after the device boots, and offers the same scheduling as
 * a public static method for other callers. onReceive acts only on the boot-completed action.
 * scheduleAlarms reads the notification switch and the stored time from SharedPrefUtil and cancels
 * any existing alarm for the LogbookNotification service. When notifications are on and a time is
 * stored, it then sets a repeating RTC wakeup alarm at that time of day.
 */
package com.jallavik.android.Sabaidee101.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil;

import java.util.Calendar;

public class NotificationReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String tag = intent.getAction();
        Log.i("notification", tag);
        // Any other action is only logged and otherwise ignored.
        if (tag.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
            scheduleAlarms(context);

        }


    }

    public static void scheduleAlarms(Context context) {
        SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(context);
        boolean useNotification = sharedPrefUtil.getSettingUseNotification();
        String time = sharedPrefUtil.getKeyLogbookTimeSetup();
        Intent intentLogbook = new Intent(context,LogbookNotification.class);
        intentLogbook.setAction(LogbookNotification.NOTIFY_LOGBOOK);
        // Request code 0 and the NOTIFY_LOGBOOK action identify one PendingIntent, and
        // FLAG_CANCEL_CURRENT replaces any earlier one with it.
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                0,
                intentLogbook,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling first means that turning notifications off, or saving a new time, leaves no
        // stale alarm behind.
        alarmManager.cancel(pendingIntent);
        if (useNotification && time != null) {
            // Stored time is "HH:mm"; repeat daily at that time
            String[] timesSet = time.split(":");
            // For "08:30" this gives hour 8 and minute 30; a value without a colon or with
            // non-digits throws here instead of scheduling.
            int hour = Integer.valueOf(timesSet[0]);
            int minute = Integer.valueOf(timesSet[1]);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // If that time has already passed today, the first trigger lies in the past and
            // AlarmManager fires it at once, then every 24 hours.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

}
