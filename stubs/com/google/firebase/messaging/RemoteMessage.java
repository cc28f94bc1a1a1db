// Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage: the message Bundle, its data
// map and its notification payload, both filled on first use by the reader.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.SimpleArrayMap;

public final class RemoteMessage {
    public final Bundle bundle;
    public SimpleArrayMap data;
    public Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The notification payload's title and body. */
    public static final class Notification {
        public final String title;
        public final String body;

        public Notification(NotificationParams params) {
            this.title = params.getString("title");
            this.body = params.getString("body");
        }
    }
}
