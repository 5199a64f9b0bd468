package com.jallavik.android.Sabaidee101.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class SBDFirebaseInstanceIdService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseService";

    /**
     * Firebase calls this whenever the registration token changes. The token is logged and handed
     * on.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String refreshedToken) {
        // TODO: Implement this method to send token to your app server.
    }
}
