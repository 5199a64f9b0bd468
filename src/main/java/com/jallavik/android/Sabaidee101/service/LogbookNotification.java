/*
 * Posts a reminder notification that opens MainActivity ready for a new report. Each intent
 * delivered to this IntentService runs notifyUser on the service's worker thread. notifyUser
 * checks the saved user id and a first-run time gate in SharedPrefUtil, picks a random prompt and
 * posts it with id 0. Android 8.0 and later get a channel-based NotificationCompat notification;
 * older versions get one with the primary color and the default sound, vibration and lights.
 */
package com.jallavik.android.Sabaidee101.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.jallavik.android.Sabaidee101.R;
import com.jallavik.android.Sabaidee101.activity.MainActivity;
import com.jallavik.android.Sabaidee101.db.ReportDataSource;
import com.jallavik.android.Sabaidee101.db.UserDataSource;
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class LogbookNotification extends IntentService {
    /**
     * Channel used for the notification on Android 8.0 and later; there the notification appears
     * only if a channel with this id has been created.
     */
    public static String CHANNEL_ID = "com.jallavik.android.Sabaidee101.notification";
    public static final String NOTIFY_LOGBOOK = "notification_logbook";
    public LogbookNotification() {
        super("LogbookNotification");
    }

    /**
     * Picks one of the nineteen Thai prompts with equal chance, since nextInt(19) yields 0 to 18.
     */
    private String randomQuestion(Context context) {
        Random rand = new Random();
        List<String> questions = new ArrayList<String>();
        questions.add("กึดเติงแต้ๆ เน้อ วันนี้สบายดีก่?");
        questions.add("หวังเหวิดจังฮู้ บ้ายมาย?");
        questions.add("คิดฮอดหลายหลายเด้อ ซำบายดีบ่?");
        questions.add("วันนี้คุณเป็นอย่างไรบ้างจ๊ะ?");
        questions.add("วันนี้คุณรู้สึกไม่สบายหรือเปล่าจ๊ะ?");
        questions.add("รายงานอาการของคุณได้ที่นี่จ้า...");
        questions.add("วันนี้คุณสบายดีหรือเปล่าจ๊ะ?");
        questions.add("ช่วงที่ผ่านมาคุณป่วยบ้างหรือเปล่าจ๊ะ?");
        questions.add("สบายดีไหม บอกกันบ้างจ้า...");
        questions.add("คิดถึงนะจ๊ะ วันนี้สบายดีไหม?");
        questions.add("จุ๊บ จุ๊บ  วันนี้สบายดีไหมจ๊ะ?");
        questions.add("สวัสดีจ้า ขอให้ร่างกายแข็งแรงนะจ๊ะ ❤");
        questions.add("เป็นห่วงนะ วันนี้สบายดีไหม?");
        questions.add("สวัสดีจ้า อย่าลืมบอกกันนะว่าสบายดีไหม");
        questions.add("เหมียว เหมียว วันนี้สบายดีหรือเปล่า?");
        questions.add("วันนี้ป่วยไหมจ๊ะ เราพอจะช่วยได้ไหม...");
        questions.add("ฟรุ้งฟริ้ง วันนี้สบายดีไหมจ๊ะ?");
        questions.add("เป็นอย่างไรบ้างจ๊ะ สบายดีไหม?");
        questions.add("วันนี้สบายดีไหมก๊าบ");
        int randomNum = rand.nextInt(questions.size());
        return questions.get(randomNum);
    }
    private void notifyUser(Context context){
        SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(context);
        ReportDataSource reportDataSource = new ReportDataSource(context);
        UserDataSource userDataSource =  new UserDataSource(context);
        // A saved id of -1 ends the run before any flag is set or notification posted.
        if(sharedPrefUtil.getMyUserId() == -1){
            return;
        }
        String timeSetup = sharedPrefUtil.getKeyLogbookTimeSetup();
        // Until the first notification has fired, only notify at the configured time
        if(!sharedPrefUtil.getFixFirstTimeNotification()){
            if(timeSetup != null){
                // timeSetup is split as "hour:minute"; for example "08:30" gives hour 8 and minute
                // 30, and the run goes on only at 08:30 on the device clock. A value without a
                // colon, or with parts that are not numbers, throws here.
                String[] timeSplit = timeSetup.split(":");
                int hour = Integer.valueOf(timeSplit[0]);
                int minute = Integer.valueOf(timeSplit[1]);
                Calendar rightNow = Calendar.getInstance();
                int currentHour = rightNow.get(Calendar.HOUR_OF_DAY);
                int currentMinute = rightNow.get(Calendar.MINUTE);

                if(currentHour != hour || currentMinute != minute){
                    // The flag is set before returning on a mismatch too; once
                    // getFixFirstTimeNotification reports it, later runs skip this time check and
                    // notify at whatever time they run.
                    sharedPrefUtil.setFixFirstTimeNotification();
                    return;
                }
            }
        }
        // Reached when the gate was already passed, no time is configured, or the time matches;
        // the flag is set on each of these paths.
        sharedPrefUtil.setFixFirstTimeNotification();
        String reportNowContentText = randomQuestion(context);

        // A fixed id means each new reminder replaces one still shown instead of stacking.
        int notificationId = 0;
        //create nofication
        //create contex colors
        int defaultTextColor = ContextCompat.getColor(LogbookNotification.this, R.color.colorPrimary);
        //validate Android V 8.0
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // The extras tell MainActivity to open in report mode with the same text shown in the
            // notification. NEW_TASK with CLEAR_TASK starts it in a fresh task and clears any
            // activities already in it.
            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            notificationIntent.putExtra("allowDestroyMainActivity", true);
            notificationIntent.putExtra("reportNow", true);
            notificationIntent.putExtra("reportNowContentText", reportNowContentText);

            PendingIntent pIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

            NotificationCompat.Builder notification = new NotificationCompat.Builder(LogbookNotification.this, CHANNEL_ID)
                    .setSmallIcon(getSmallNotificationIcon())
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(reportNowContentText)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pIntent)
                    .setAutoCancel(true);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            notificationManager.notify(notificationId, notification.build());
        }
        else
        {
            // Builder without a channel for versions before 8.0; it uses the same extras and flags
            // as above, plus the primary color and DEFAULT_ALL for default sound, vibration and
            // lights.
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(getSmallNotificationIcon())
                    .setContentTitle(getString(R.string.app_name))
                    .setAutoCancel(true)
                    .setContentText(reportNowContentText);

            // build until Android 7.x
            Intent callIntent = new Intent(context, MainActivity.class);
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            callIntent.putExtra("allowDestroyMainActivity", true);
            callIntent.putExtra("reportNow", true);
            callIntent.putExtra("reportNowContentText", reportNowContentText);
            notification.setContentIntent(PendingIntent.getActivity(context, 0, callIntent, 0));
            notification.setAutoCancel(true);
            notification.setColor(defaultTextColor);

            Notification notificationBuild = notification.build();
            notificationBuild.defaults |= Notification.DEFAULT_ALL;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notificationBuild);
        }
    }

    /**
     * Ignores the intent's contents; every start runs the same checks in notifyUser.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        notifyUser(this);
    }
    /**
     * Monochrome mipmap used as the small icon on both API paths.
     */
    private int getSmallNotificationIcon() {
            return R.mipmap.android_mono;
    }
}
