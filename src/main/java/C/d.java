package C;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel that GlowMessagingService posts to.
 */
public final class d {
    private d() {
    }

    public static void p() {
    }

    public static NotificationChannel b() {
        return new NotificationChannel("agendamentos", "Agendamentos", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void q(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void A(NotificationChannel channel) {
        channel.enableLights(true);
    }
}
