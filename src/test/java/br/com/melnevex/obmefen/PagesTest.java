/*
 * Drives MainActivity's page handling through its WebView, WebViewClient and WebChromeClient: URL
 * resolution from intents, page and error events, pull-to-refresh, back navigation, state restore,
 * downloads, the file chooser and WebAuthn settings. A shadow supplies
 * FileChooserParams.parseResult, and request builds a minimal WebResourceRequest through a dynamic
 * proxy, so client callbacks can be called directly. Results are read from Robolectric's shadows
 * of the WebView, the activity, the download manager and toasts.
 */
package br.com.melnevex.obmefen;

import static br.com.melnevex.obmefen.StartTest.launch;
import static br.com.melnevex.obmefen.StartTest.launcher;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagesTest.ShadowFileChooserParams.class)
public class PagesTest {
    /** The WebView provider's parseResult, which Robolectric lacks: the picked content URI. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        public static Uri[] parseResult(int resultCode, Intent data) {
            // Returns a one-element array holding the data URI when the result is OK and carries
            // data, and null otherwise, which is what the page receives on cancel.
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[]{data.getData()} : null;
        }
    }

    static WebResourceRequest request(String url, boolean mainFrame) {
        // Only getUrl and isForMainFrame are answered. Every other method returns null, so a call
        // to a method with a primitive return type would throw.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url)
                        : method.getName().equals("isForMainFrame") ? (Object) mainFrame : null);
    }

    @Test
    public void newIntentLoadsItsPageInTheRunningActivity() {
        // setup runs create, start and resume, so the WebView is live before the new intent
        // arrives.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        controller.newIntent(new Intent().putExtra("url", "/admin/index.php"));
        // A relative url extra is resolved against the site's origin and loaded in the existing
        // WebView.
        assertEquals("https://booking.example/admin/index.php", shadowOf(controller.get().webView).getLastLoadedUrl());
    }

    @Test
    public void resolveUrlRules() {
        // A protocol-relative //a is not treated as a host; it becomes the path /a on the site.
        assertEquals("https://booking.example/a", MainActivity.resolveUrl(new Intent().putExtra("url", "//a")));
        // The www host is accepted unchanged, while a foreign host and a javascript: URL both fall
        // back to the site root.
        assertEquals("https://www.booking.example/x", MainActivity.resolveUrl(new Intent().putExtra("url", "https://www.booking.example/x")));
        assertEquals("https://booking.example/", MainActivity.resolveUrl(new Intent().putExtra("url", "https://evil.example/x")));
        assertEquals("https://booking.example/", MainActivity.resolveUrl(new Intent().putExtra("url", "javascript:alert(1)")));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://booking.example/agenda"));
        // A blank url extra is ignored in favour of the VIEW intent's data URI.
        assertEquals("https://booking.example/agenda", MainActivity.resolveUrl(link.putExtra("url", " ")));
        assertEquals("https://booking.example/", MainActivity.resolveUrl(new Intent(Intent.ACTION_VIEW, Uri.parse("https://evil.example/"))));
        // A javascript: scheme is rejected even when its authority names the site.
        assertEquals("https://booking.example/", MainActivity.resolveUrl(new Intent(Intent.ACTION_VIEW, Uri.parse("javascript://booking.example/%0Aalert(1)"))));
        // A null intent resolves to the root.
        assertEquals("https://booking.example/", MainActivity.resolveUrl(null));
    }

    @Test
    public void pageEventsStopTheSpinnerShowTheOfflinePageAndHandOffForeignLinks() {
        MainActivity activity = launch(launcher());
        WebView web = activity.webView;
        ShadowWebView shadow = shadowOf(web);
        WebViewClient client = shadow.getWebViewClient();

        activity.swipeRefresh.setRefreshing(true);
        // Both page start and page finish stop the refresh spinner.
        client.onPageStarted(web, "https://booking.example/", null);
        assertFalse(activity.swipeRefresh.isRefreshing());
        activity.swipeRefresh.setRefreshing(true);
        activity.getPrefs().edit().putString("token", "t").apply();
        // Finishing on a URL with bio=0 removes the stored token.
        client.onPageFinished(web, "https://booking.example/?bio=0");
        assertFalse(activity.swipeRefresh.isRefreshing());
        assertNull(activity.getPrefs().getString("token", null));

        // Errors on subresources leave the page alone; only a main-frame error loads the offline
        // page, keeping the failed URL as its history URL.
        client.onReceivedError(web, request("https://booking.example/img.png", false), null);
        assertNull(shadow.getLastLoadDataWithBaseURL());
        client.onReceivedError(web, request("https://booking.example/agenda", true), null);
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("Sem conexão"));
        assertEquals("https://booking.example/agenda", shadow.getLastLoadDataWithBaseURL().historyUrl);

        // Site links stay in the WebView (false); other hosts and schemes such as tel: are handed
        // to an ACTION_VIEW intent (true).
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://www.booking.example/x", false)));
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://maps.example/x", false)));
        assertEquals(Uri.parse("https://maps.example/x"), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(client.shouldOverrideUrlLoading(web, request("tel:123", false)));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Sends a down, move and up sequence at a fixed x, 100 ms apart, to simulate a vertical drag.
     */
    static void drag(android.view.View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void pullDownFromTheTopReloadsThePage() {
        MainActivity activity = launch(launcher());
        // With the WebView scrolled down, even a long pull does not refresh.
        activity.webView.scrollTo(0, 300);
        drag(activity.swipeRefresh, 10, 800);
        assertFalse(activity.swipeRefresh.isRefreshing());
        // The shadow counts reload calls, so 0 shows that no refresh fired.
        assertEquals(0, shadowOf(activity.webView).getReloadInvocations());

        activity.webView.scrollTo(0, 0);
        // A 10-pixel pull does not refresh; the 790-pixel pull from the top starts refreshing and
        // reloads once.
        drag(activity.swipeRefresh, 10, 20);
        assertFalse(activity.swipeRefresh.isRefreshing());
        drag(activity.swipeRefresh, 10, 800);
        assertTrue(activity.swipeRefresh.isRefreshing());
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void backGoesBackInTheWebViewThenClosesTheActivity() {
        MainActivity activity = launch(launcher());
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(activity.webView).setCanGoBack(false);
        // With no history left, the press finishes the activity and leaves the dispatcher with no
        // callbacks, because the callback cancelled itself before dispatching again.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(activity.getOnBackPressedDispatcher().onBackPressedCallbacks.isEmpty());
    }

    @Test
    public void recreatedActivityRestoresTheWebViewInsteadOfLoading() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        // A history entry pushed before recreate shows that the WebView is restored from saved
        // state rather than reloaded from the start URL.
        shadowOf(controller.get().webView).pushEntryToHistory("https://booking.example/agenda");
        controller.recreate();
        assertEquals("https://booking.example/agenda", shadowOf(controller.get().webView).getLastLoadedUrl());
    }

    @Test
    public void downloadsAreEnqueuedWithCookiesAndAgentElseOpenedElsewhere() {
        MainActivity activity = launch(launcher());
        // The cookie set here must appear as the request's Cookie header, followed by the page's
        // user agent.
        android.webkit.CookieManager.getInstance().setCookie("https://booking.example/", "s=1");
        shadowOf(activity.webView).getDownloadListener().onDownloadStart("https://booking.example/files/recibo.pdf",
                "agent", null, "application/pdf", 10);
        // The download manager's shadow records each enqueued request along with its headers.
        ShadowDownloadManager downloads = shadowOf(activity.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        List<Pair<String, String>> headers = shadowOf(downloads.getRequest(0)).getRequestHeaders();
        assertEquals(Pair.create("Cookie", "s=1"), headers.get(0));
        assertEquals(Pair.create("User-Agent", "agent"), headers.get(1));
        // The toast names the file, here the last path segment of the URL.
        assertEquals("Baixando recibo.pdf", ShadowToast.getTextOfLatestToast());

        // An ftp URL is not enqueued; it is handed to a VIEW intent instead.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart("ftp://booking.example/a.pdf", "agent", null, "application/pdf", 1);
        assertEquals(1, downloads.getRequestCount());
        assertEquals(Uri.parse("ftp://booking.example/a.pdf"), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * A fixed FileChooserParams for a single image, whose createIntent is what the activity
     * launches.
     */
    static WebChromeClient.FileChooserParams chooser() {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
        };
    }

    @Test
    public void fileInputLaunchesTheChooserAndAnswersThePageOnce() {
        MainActivity activity = launch(launcher());
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        List<Uri[]> first = new ArrayList<>();
        List<Uri[]> second = new ArrayList<>();
        chrome.onShowFileChooser(activity.webView, (ValueCallback<Uri[]>) first::add, chooser());
        // The second chooser call answers the first callback with null before taking its place.
        chrome.onShowFileChooser(activity.webView, (ValueCallback<Uri[]>) second::add, chooser());
        assertArrayEquals(new Uri[][]{null}, first.toArray());

        Intent launched = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, launched.getAction());
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x/1")));
        // A second result for the same launch is not delivered, so the page callback fires exactly
        // once, with the first URI.
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x/2")));
        assertEquals(1, second.size());
        assertArrayEquals(new Uri[]{Uri.parse("content://x/1")}, second.get(0));
    }

    @Test
    public void startTurnsOnWebAuthn() {
        MainActivity activity = launch(launcher());
        // The WebAuthn support level is read back through the androidx.webkit boundary interface
        // that wraps the platform settings.
        Object settings = org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                org.chromium.support_lib_boundary.WebSettingsBoundaryInterface.class,
                androidx.webkit.internal.WebkitToCompatConverter.INSTANCE.impl.convertSettings(activity.webView.getSettings()));
        assertEquals(1, ((org.chromium.support_lib_boundary.WebSettingsBoundaryInterface) settings).getWebauthnSupport());
    }
}
