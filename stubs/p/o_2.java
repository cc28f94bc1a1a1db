// Stand-in for AndroidX's androidx.core.app.NotificationCompat.Builder, built on the framework
// Notification.Builder.
package p;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public final class o_2 {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification t_3 = new Notification();
    public final ArrayList<i_2> b = new ArrayList<>();
    public int p_3;
    public CharSequence e;
    public CharSequence f;
    public int j;
    public String n;
    public android.app.PendingIntent g;
    private m_2 style;

    public o_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        t_3.when = System.currentTimeMillis();
    }

    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public void e(m_2 style) {
        this.style = style;
    }

    public void c(boolean autoCancel) {
        if (autoCancel) {
            t_3.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            t_3.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(t_3.when)
                .setSmallIcon(t_3.icon)
                .setColor(p_3)
                .setContentTitle(e)
                .setContentText(f)
                .setPriority(j)
                .setCategory(n)
                .setContentIntent(g)
                .setDefaults(t_3.defaults);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.b));
        }
        for (i_2 action : b) {
            Icon icon = action.icon != 0 ? Icon.createWithResource(context, action.icon) : null;
            builder.addAction(new Notification.Action.Builder(icon, action.title, action.intent).build());
        }
        Notification notification = builder.build();
        notification.flags |= t_3.flags;
        return notification;
    }
}
