/*
 * Checks, in one Robolectric test, what a plain launcher start of MainActivity leaves behind: the
 * view tree, the notification channel, the WebView's settings, bridge and first URL, and the
 * permission request. launcher() builds the intent and launch() drives the activity through
 * setup() before anything is asserted.
 */
package br.com.melnevex.obmefen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import app.obmefen.bridge.WebBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void launcherStartShowsTheSiteInTheSwipeLayoutWithItsBridgeAndChannel() {
        MainActivity activity = launch(launcher());

        // Child 0 of android.R.id.content is the root view given to setContentView, so the swipe
        // layout must be that root, not wrapped in another layout.
        assertSame(activity.swipeRefresh, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(activity.swipeRefresh, activity.webView.getParent());
        // getNotificationChannel gives null for an id never created, so a missing channel fails
        // with a NullPointerException on the next line rather than an assertion message.
        NotificationChannel channel = activity.getSystemService(NotificationManager.class).getNotificationChannel("agendamentos");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        // The pattern alternates off and on in milliseconds from a 0 ms wait: 200 on, 100 off, 200
        // on.
        assertArrayEquals(new long[]{0, 200, 100, 200}, channel.getVibrationPattern());
        WebSettings settings = activity.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getUserAgentString().endsWith(" ObmeFenApp/4"));
        assertTrue(shadowOf(activity.webView).getJavascriptInterface("GlowApp") instanceof WebBridge);
        assertEquals("https://booking.example/", shadowOf(activity.webView).getLastLoadedUrl());
        // getLastRequestedPermission keeps only the latest request, so notifications must be the
        // last permission asked for during setup, and alone in that request.
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
