/*
 * Covers push messaging end to end: sending the FCM token from admin pages, the notification
 * delegate set on first start, turning incoming messages into notifications, clearing send stamps
 * on a new token, and the bridge's notification-settings calls. AppRegistry is cleared before each
 * case, so no messaging app exists until InitProvider is set up. drain waits for the messaging
 * executor and then idles the main looper, so queued work lands before the asserts.
 */
package br.com.melnevex.obmefen;

import static br.com.melnevex.obmefen.StartTest.launch;
import static br.com.melnevex.obmefen.StartTest.launcher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.obmefen.bridge.PushTokenCallback;
import app.obmefen.bridge.WebBridge;

import appcore.AppRegistry;
import appcore.InitProvider;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Utils;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Before
    public void noAppYet() {
        AppRegistry.INSTANCES.clear();
    }

    /** Waits for the messaging executor, then runs what it handed to the main thread. */
    static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The test fails if the executor does not reach the latch task within 10 seconds.
        FirebaseMessaging.getInstance(AppRegistry.getDefault()).initExecutor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adminPagesSendTheTokenOncePerSixHours() throws Exception {
        MainActivity activity = launch(launcher());
        WebView web = activity.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Before InitProvider has run there is no messaging app, so an admin page sends nothing.
        client.onPageFinished(web, "https://booking.example/admin/index.php");
        assertNull(shadowOf(web).getLastEvaluatedJavascript());

        Robolectric.setupContentProvider(InitProvider.class);
        client.onPageFinished(web, "https://booking.example/agenda");
        // After setup, an admin page load fetches a token and posts it to push_fcm.php through
        // evaluateJavascript.
        client.onPageFinished(web, "https://booking.example/admin/index.php");
        drain();
        String token = Utils.preferencesOf(activity).getString("token", null);
        String script = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(script.startsWith("fetch('/admin/push_fcm.php'"));
        assertTrue(script.contains("body:JSON.stringify({token:'" + token + "'})"));
        // The new token also reaches the app's messaging service as a NEW_TOKEN intent carrying
        // the same value.
        Intent newToken = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.google.firebase.messaging.NEW_TOKEN", newToken.getAction());
        assertEquals(token, newToken.getStringExtra("token"));

        // Answering the script's callback with "true" records the send, so another admin page soon
        // after evaluates nothing and the marker stays last.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        web.evaluateJavascript("marker", null);
        client.onPageFinished(web, "https://booking.example/admin/agenda.php");
        drain();
        assertEquals("marker", shadowOf(web).getLastEvaluatedJavascript());

        // The quote in the token is stripped before the token is embedded in the single-quoted
        // script string.
        new PushTokenCallback(activity).sendPushToken("it's new");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("{token:'its new'}"));
    }

    @Test
    public void firstMessagingStartSetsTheNotificationDelegate() throws Exception {
        // Setting up InitProvider starts messaging; its first start stores
        // proxy_notification_initialized and sets the delegate package.
        Robolectric.setupContentProvider(InitProvider.class);
        drain();
        assertTrue(Utils.preferencesOf(RuntimeEnvironment.getApplication()).getBoolean("proxy_notification_initialized", false));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals("com.google.android.gms", manager.getNotificationDelegate());
    }

    static Notification receive(Intent message) {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // cancelAll empties the list first, so get(0) is the notification this message produced.
        manager.cancelAll();
        // create followed by startCommand delivers the intent the way the system would, running
        // the service's message handling on this thread.
        Robolectric.buildService(GlowMessagingService.class, message).create().startCommand(0, 1);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    static String text(Notification notification, String key) {
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    @Test
    public void messagesBecomeNotificationsThatOpenTheirPage() {
        // The data keys title, body and url build the notification; url is carried in the content
        // intent and resolves against the site.
        Notification pix = receive(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Pix recebido")
                .putExtra("body", "R$ 50,00").putExtra("url", "/admin/pix.php?id=7").putExtra("google.message_id", "1"));
        assertEquals("agendamentos", pix.getChannelId());
        assertEquals("Pix recebido", text(pix, Notification.EXTRA_TITLE));
        assertEquals("R$ 50,00", text(pix, Notification.EXTRA_TEXT));
        Intent open = shadowOf(pix.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://booking.example/admin/pix.php?id=7", MainActivity.resolveUrl(open));
        // This message gets two actions: the first carries acao=banco in its intent, and the
        // second is labelled Conferir.
        assertEquals("Abrir app do banco", pix.actions[0].title.toString());
        assertEquals("banco", shadowOf(pix.actions[0].actionIntent).getSavedIntent().getStringExtra("acao"));
        assertEquals("Conferir", pix.actions[1].title.toString());

        // With gcm.n.e set, the notification-payload keys gcm.n.title and gcm.n.body supply the
        // text.
        Notification payload = receive(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "Lembrete").putExtra("gcm.n.body", "Amanhã 10h"));
        assertEquals("Lembrete", text(payload, Notification.EXTRA_TITLE));
        assertEquals("Amanhã 10h", text(payload, Notification.EXTRA_TEXT));

        // A message with no keys falls back to the default title, empty text, the admin index page
        // and no actions.
        Notification bare = receive(new Intent("com.google.firebase.MESSAGING_EVENT"));
        assertEquals("Bookings", text(bare, Notification.EXTRA_TITLE));
        assertEquals("", text(bare, Notification.EXTRA_TEXT));
        assertEquals("https://booking.example/admin/index.php", MainActivity.resolveUrl(shadowOf(bare.contentIntent).getSavedIntent()));
        assertNull(bare.actions);
    }

    @Test
    public void aNewTokenClearsTheSentStamps() {
        // Any stamp saved in the glow preferences is wiped when a NEW_TOKEN intent reaches the
        // service, leaving the file empty.
        RuntimeEnvironment.getApplication().getSharedPreferences("glow", 0).edit().putLong("enviado_1", 1L).apply();
        Robolectric.buildService(GlowMessagingService.class,
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "novo")).create().startCommand(0, 1);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("glow", 0).getAll().isEmpty());
    }

    @Test
    public void bridgeReportsAndOpensTheNotificationSettings() {
        MainActivity activity = launch(launcher());
        WebBridge bridge = (WebBridge) shadowOf(activity.webView).getJavascriptInterface("GlowApp");
        // notificacoesAtivas follows the manager's enabled flag in both directions.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertFalse(bridge.notificacoesAtivas());
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        assertTrue(bridge.notificacoesAtivas());

        // Clearing earlier starts makes the next started activity the settings screen.
        shadowOf(activity).clearNextStartedActivities();
        bridge.abrirAjustesNotificacao();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The settings intent names this app's package in the APP_PACKAGE extra.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }
}
