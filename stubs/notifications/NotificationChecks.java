// Stand-in for AndroidX's NotificationManagerCompat.areNotificationsEnabled.
package notifications;

import android.app.NotificationManager;

public final class NotificationChecks {
    private NotificationChecks() {
    }

    public static boolean areEnabled(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }
}
