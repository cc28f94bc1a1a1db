/*
 * Turns each incoming push message into a high-priority notification on the "agendamentos"
 * channel, which MainActivity.onCreate creates on API 26 and later. Title, body and url come from
 * the message's data map, then from its notification payload, then from fixed defaults. Tapping
 * the notification opens MainActivity with the url as an extra, and a url containing "pix.php"
 * also gets two action buttons, one of which adds acao=banco for MainActivity.handleBankAction. A
 * new token clears the "glow" preferences file.
 */
package br.com.melnevex.obmefen;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.internal.Intrinsics;

import notifications.NotificationHelper;

import text.Strings;

public final class GlowMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Build the data map on first access, keeping only string entries that are not reserved keys
        if (remoteMessage.data == null) {
            ArrayMap collected = new ArrayMap();
            BaseBundle extras = remoteMessage.bundle;
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        collected.put(key, text);
                    }
                }
            }
            remoteMessage.data = collected;
        }
        SimpleArrayMap data = remoteMessage.data;
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        String title = (String) data.getOrDefault("title", null);
        // The notification payload is parsed from the bundle only when the bundle is a
        // notification message. It is stored on the message, so the body lookup below reuses it
        // instead of parsing again.
        if (title == null) {
            if (remoteMessage.notification == null) {
                Bundle extras = remoteMessage.bundle;
                if (NotificationParams.isNotification(extras)) {
                    remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(extras));
                }
            }
            RemoteMessage.Notification notificationPayload = remoteMessage.notification;
            if (notificationPayload != null) {
                title = notificationPayload.title;
            } else {
                title = null;
            }
            if (title == null) {
                title = "Bookings";
            }
        }
        // Same lookup order as the title, with an empty string as the last fallback.
        String body = (String) data.getOrDefault("body", null);
        if (body == null) {
            if (remoteMessage.notification == null) {
                Bundle extras = remoteMessage.bundle;
                if (NotificationParams.isNotification(extras)) {
                    remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(extras));
                }
            }
            RemoteMessage.Notification notificationPayload = remoteMessage.notification;
            if (notificationPayload != null) {
                body = notificationPayload.body;
            } else {
                body = null;
            }
            if (body == null) {
                body = "";
            }
        }
        // A missing url falls back to a relative path, which MainActivity.resolveUrl resolves
        // against the site root.
        String url = (String) data.getOrDefault("url", null);
        if (url == null) {
            url = "/admin/index.php";
        }
        // A service context needs a new task, and any activities above an existing MainActivity are
        // cleared.
        Intent openIntent = new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("url", url);
        Intrinsics.checkNotNullExpressionValue(openIntent, "putExtra(...)");
        // The modulo keeps the value within int range, so the cast loses nothing. The value is
        // both the PendingIntent request code and the notification id. Intent.filterEquals ignores
        // extras, so with a shared request code FLAG_UPDATE_CURRENT would overwrite an earlier
        // notification's url. Only two messages in the same millisecond collide.
        int requestCode = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        PendingIntent contentIntent = PendingIntent.getActivity(this, requestCode, openIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "agendamentos");
        builder.notification.icon = R.drawable.ic_bell;
        builder.color = ContextCompat.getColor(this, R.color.ga_primary);
        builder.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
        builder.contentText = NotificationCompat.Builder.limitCharSequenceLength(body);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText = NotificationCompat.Builder.limitCharSequenceLength(body);
        builder.setStyle(style);
        builder.priority = Notification.PRIORITY_HIGH;
        builder.category = Notification.CATEGORY_EVENT;
        Notification notification = builder.notification;
        // DEFAULT_ALL and the lights flag apply where channels do not. On API 26 and later, the
        // channel's own vibration and light settings govern.
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        builder.setAutoCancel(true);
        builder.contentIntent = contentIntent;
        if (Strings.contains(url, "pix.php")) {
            Intent bankIntent = new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("url", url)
                    .putExtra("acao", "banco");
            Intrinsics.checkNotNullExpressionValue(bankIntent, "putExtra(...)");
            // requestCode + 1 keeps this PendingIntent apart from contentIntent, which shares the
            // same target and filter. The largest requestCode is Integer.MAX_VALUE - 1, so adding
            // 1 cannot overflow.
            PendingIntent bankPendingIntent = PendingIntent.getActivity(this, requestCode + 1, bankIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            builder.actions.add(new NotificationCompat.Action(0, "Abrir app do banco", bankPendingIntent));
            // "Conferir" reuses the plain tap intent, without the acao extra.
            builder.actions.add(new NotificationCompat.Action(0, "Conferir", contentIntent));
        }
        // If posting throws SecurityException, the message is dropped with no notification and no
        // error.
        try {
            new NotificationHelper(this).notify(requestCode, builder.build());
        } catch (SecurityException ignored) {
        }
    }

    @Override
    public final void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // Every token refresh wipes all entries in "glow". The token itself is not stored here.
        getSharedPreferences("glow", MODE_PRIVATE).edit().clear().apply();
    }
}
