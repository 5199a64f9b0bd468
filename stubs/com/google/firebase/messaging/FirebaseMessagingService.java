/*
 * Stand-in for Google's Firebase messaging service. Google delivers no pushes here: a message or a
 * new token reaches the service as the intent Google would send, which this base class hands to
 * onMessageReceived or onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {
    public static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    /**
     * A MESSAGING_EVENT carries the message's data as string extras and its notification's text
     * as "body"; an INSTANCE_ID_EVENT carries the new token as "token".
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                if (!key.equals("body")) {
                    data.put(key, extras.getString(key));
                }
            }
            onMessageReceived(new RemoteMessage(data, extras.getString("body")));
        } else if (INSTANCE_ID_EVENT.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
