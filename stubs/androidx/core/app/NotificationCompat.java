// Stand-in for AndroidX Core's androidx.core.app.NotificationCompat: its Builder, built on the
// framework Notification.Builder, its BigTextStyle and its Action.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public final class NotificationCompat {
    private NotificationCompat() {
    }

    public static final class Builder {
        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

        public final Context context;
        public final String channelId;
        public final Notification notification = new Notification();
        public final ArrayList<Action> actions = new ArrayList<>();
        public int color;
        public CharSequence contentTitle;
        public CharSequence contentText;
        public int priority;
        public String category;
        public PendingIntent contentIntent;
        private BigTextStyle style;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            notification.when = System.currentTimeMillis();
        }

        public static CharSequence limitCharSequenceLength(CharSequence text) {
            if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
                return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            }
            return text;
        }

        public void setStyle(BigTextStyle style) {
            this.style = style;
        }

        public void setAutoCancel(boolean autoCancel) {
            if (autoCancel) {
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
            }
        }

        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setWhen(notification.when)
                    .setSmallIcon(notification.icon)
                    .setColor(color)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setPriority(priority)
                    .setCategory(category)
                    .setContentIntent(contentIntent)
                    .setDefaults(notification.defaults);
            if (style != null) {
                builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
            }
            for (Action action : actions) {
                Icon icon = action.icon != 0 ? Icon.createWithResource(context, action.icon) : null;
                builder.addAction(new Notification.Action.Builder(icon, action.title, action.intent).build());
            }
            Notification built = builder.build();
            built.flags |= notification.flags;
            return built;
        }
    }

    public static final class BigTextStyle {
        public CharSequence bigText;
    }

    public static final class Action {
        public final int icon;
        public final CharSequence title;
        public final PendingIntent intent;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.intent = intent;
        }
    }
}
