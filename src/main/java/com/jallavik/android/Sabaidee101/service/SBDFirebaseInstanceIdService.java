/*
 * Receives each new Firebase Cloud Messaging token and saves it to shared preferences.
 */
package com.jallavik.android.Sabaidee101.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil;

public class SBDFirebaseInstanceIdService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseService";

    /**
     * Firebase calls this whenever a token is issued or rotated; each call overwrites the stored
     * value.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String refreshedToken) {
        // Kept for telemed, whose registration sends it to the telemed server.
        new SharedPrefUtil(this).setTelemedFCMToken(refreshedToken);
    }
}
