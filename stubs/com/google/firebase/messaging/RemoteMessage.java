/*
 * Stand-in for Google's push message: its data and, when it has one, the notification's body.
 */
package com.google.firebase.messaging;

import java.util.Map;

/**
 * Holds only data and a notification body; Firebase's RemoteMessage also carries a title, sender
 * and message id.
 */
public final class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, String body) {
        this.data = data;
        this.notification = body == null ? null : new Notification(body);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
