// Stand-in for Firebase Messaging's proxy-notification helpers: the framework notification
// delegate (API 29+).
package compat;

import android.app.NotificationManager;

public final class NotificationDelegates {
    private NotificationDelegates() {
    }

    public static void setGmsDelegate(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearDelegate(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }
}
