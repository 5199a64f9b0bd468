/*
 * Holds static analytics state for the whole app and forwards events and user data to Firebase
 * Analytics. setContext must run first, because it creates the FirebaseAnalytics instance that
 * logEvent, setUserId and updateUserAddress use. The couchbase methods build maps tagged with a
 * "type" entry and hand them to couchbaseLog, which does nothing with them.
 */
package com.jallavik.android.Sabaidee101.service;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jallavik.android.Sabaidee101.helper.Util;
import com.jallavik.android.Sabaidee101.model.Address;
import com.jallavik.android.Sabaidee101.model.User;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class AnalyticService {
    static URL url;
    /**
     * Set only by setUserId; couchbaseLogEvent adds it when present, and
     * couchbaseUpdateUserProperty returns early until it is set.
     */
    static String mUserId;

    static String couchbaseUrl = "https://api.surveillance.example:4984/doctorme/";

    static Context mContext;

    static FirebaseAnalytics mFirebaseAnalytics;
    static AppEventsLogger mFacebookAnalytics;

    public static void setContext(Context context) {
        mContext = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }
    public static void activateApp(Application application) {
    }


    public static void couchbaseLog(String id, Map<String, Object> data) {
        // Remote logging is disabled.
    }

    public static void couchbaseLogEvent(String eventName, Bundle data) {

        Map<String, Object> eventMap = Util.Companion.convertResourceBundleToMap(data);

        eventMap.put("type", "event");
        eventMap.put("event_name", eventName);
        if (mUserId != null) {
            eventMap.put("user_id", mUserId);
        }

        couchbaseLog(null, eventMap);
    }

    /**
     * Does not change mUserId; only setUserId records the id that the other helpers read.
     */
    public static void couchbaseSetUserId(String userId) {
        Map<String, Object> userMap = new HashMap<>();
        userMap.put("type", "user");
        userMap.put("user_id", userId);

        couchbaseLog(userId, userMap);
    }

    public static void couchbaseUpdateUserProperty(Bundle data) {

        if (mUserId == null) {
            return;
        }

        Map<String, Object> userUpdate = Util.Companion.convertResourceBundleToMap(data);
        userUpdate.put("type", "user");
        userUpdate.put("user_id", mUserId);

        couchbaseLog(mUserId, userUpdate);
    }

    public static void logEvent(String eventName, Bundle params) {
        mFirebaseAnalytics.logEvent(eventName, params);
    }

    public static void setUserId(String user_id) {
        mUserId = user_id;

        mFirebaseAnalytics.setUserId(user_id);
    }

    /**
     * Returns without effect when the stored address is null. Otherwise Address parses it into
     * Thai province, amphoe and tambon names, which go to Firebase as user properties and, with a
     * fixed country value, to couchbaseUpdateUserProperty.
     */
    public static void updateUserAddress(User mUser) {

        if (mUser.getAddress() == null) {
            return;
        }

        Address address = new Address(mUser.getAddress());

        mFirebaseAnalytics.setUserProperty("Province", address.getProvince_th());
        mFirebaseAnalytics.setUserProperty("Amphoe", address.getAmphoe_th());
        mFirebaseAnalytics.setUserProperty("Tambon", address.getTambon_th());


        Bundle userUpdate = new Bundle();
        userUpdate.putString("$country", "ประเทศไทย");
        userUpdate.putString("$state", address.getProvince_th());
        userUpdate.putString("$city", address.getAmphoe_th());
        userUpdate.putString("Tambon", address.getTambon_th());

        couchbaseUpdateUserProperty(userUpdate);

    }

}
