// Stand-in for AndroidX's NotificationCompat.Action.
package p;

import android.app.PendingIntent;

public final class i_2 {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent intent;

    public i_2(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }
}
