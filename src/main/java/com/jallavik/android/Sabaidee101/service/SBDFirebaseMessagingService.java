/*
 * Turns every incoming Firebase message into a system notification that opens MainActivity. Data
 * payload fields are copied into the launch intent's extras. The message's notification body
 * becomes the text, or a fixed default text when there is none. On Android O and later it posts
 * through NotificationManagerCompat on the CHANNEL_ID channel. On older versions it builds a
 * channel-less notification with the app colour and default sound, vibration and lights. Both
 * branches use notification ID 0, so each message replaces the one before it.
 */
package com.jallavik.android.Sabaidee101.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jallavik.android.Sabaidee101.R;
import com.jallavik.android.Sabaidee101.activity.MainActivity;

import java.util.Map;

public class SBDFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Android O and later silently drop a notification posted to a channel ID that has never been
     * created.
     */
    public static String CHANNEL_ID = "com.jallavik.android.Sabaidee101.notification.news";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("token","onMessageReceived");
        // getNotification() is null for data-only messages; sendNotification then uses the default
        // text.
        sendNotification(remoteMessage.getNotification(),remoteMessage.getData());
    }

    private void sendNotification(RemoteMessage.Notification notification,Map<String, String> data) {
        Log.e("token","remoteMessage");
        String contentType = data.get("contentType");
        String contentId = data.get("contentId");
        // The camelCase key wins; the lowercase "contentid" is read only when the camelCase one is
        // absent.
        if (contentId == null)
            contentId = data.get("contentid");
        String contentProjectId = data.get("contentProjectId");
        String contentUrl = data.get("contentUrl");
        String contentDescription = data.get("contentDescription");
        String messageType = data.get("messageType");
        String patientLink = data.get("patientLink");
        // Fixed fallback text, used in both branches when there is no notification body.
        String defaultMessage = "\u0e1e\u0e1a\u0e01\u0e32\u0e23\u0e41\u0e08\u0e49\u0e07\u0e40\u0e15\u0e37\u0e2d\u0e19 1 \u0e02\u0e49\u0e2d\u0e04\u0e27\u0e32\u0e21";

        Intent intent = new Intent(this, MainActivity.class);
        // Starting an activity from a service needs NEW_TASK; CLEAR_TASK discards the existing
        // task, so MainActivity starts fresh with these extras. Keys missing from the payload are
        // still put, with null values.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("allowDestroyMainActivity", true);
        intent.putExtra("isFCM", true);
        intent.putExtra("contentType", contentType);
        intent.putExtra("contentId", contentId);
        intent.putExtra("contentProjectId", contentProjectId);
        intent.putExtra("contentUrl", contentUrl);
        intent.putExtra("contentDescription", contentDescription);
        intent.putExtra("messageType", messageType);
        intent.putExtra("patientLink", patientLink);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        // With request code 0 and FLAG_CANCEL_CURRENT, a newer message cancels the previous
        // PendingIntent, so only the latest extras can be delivered.
        PendingIntent contentPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getSmallNotificationIcon())
                .setContentTitle(getString(R.string.app_name))
                .setContentText((notification == null || notification.getBody() == null) ?  defaultMessage :  notification.getBody())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentPendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);

        // The fixed ID makes a new message replace the shown one instead of stacking.
        notificationManagerCompat.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    else{
        // A builder without a channel ID, used only on versions that predate channels; the title
        // here is a fixed string rather than app_name.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(getSmallNotificationIcon())
                .setContentTitle("\u0e2a\u0e1a\u0e32\u0e22\u0e14\u0e35")
                .setAutoCancel(true)
                .setContentText((notification == null || notification.getBody() == null) ?  defaultMessage :  notification.getBody())
                ;

        int color = ContextCompat.getColor(this, R.color.colorPrimary);
        int notifyID = 0;
        int flags = PendingIntent.FLAG_CANCEL_CURRENT; // cancel old intent and create new one
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, flags);

        notificationBuilder.setContentIntent(pIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setColor(color);

        Notification builtNotification = notificationBuilder.build();

        // Adds the default sound, vibration and lights on top of the built notification.
        builtNotification.defaults |= Notification.DEFAULT_ALL;

        // Get an instance of the NotificationManager service
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifyID, builtNotification);
    }



    }

    /**
     * Both branches use this monochrome icon.
     */
    private int getSmallNotificationIcon() {
        return R.mipmap.android_mono;
    }
}
