package app.obmefen.bridge;

import adapters.ListenerAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import appcore.AppRegistry;

import br.com.melnevex.obmefen.MainActivity;

import collections.Iterables;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Objects;

import refresh.RefreshLayout;

import runners.SwitchRunnable;

import tasks.PendingTask;
import tasks.TaskSource;
import tasks.UiExecutors;

import text.Strings;

public final class AgendaWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public AgendaWebViewClient(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Any finished load ends the pull-to-refresh spinner.
        RefreshLayout swipe = this.activity.swipeRefresh;
        swipe.setRefreshing(false);
        // Flushing writes cookies to persistent storage, so the session survives the process being
        // killed.
        CookieManager.getInstance().flush();
        // A push token is requested only when the finished URL contains "/admin/".
        if (Strings.contains(url, "/admin/")) {
            MainActivity activity = this.activity;
            ArrayList list;
            synchronized (AppRegistry.LOCK) {
                list = new ArrayList<>(AppRegistry.INSTANCES.values());
            }
            // Fetch the push token only when an app instance is registered.
            if (!list.isEmpty()) {
                FirebaseMessaging instance;
                synchronized (FirebaseMessaging.class) {
                    instance = FirebaseMessaging.getInstance(AppRegistry.getDefault());
                }
                TaskSource completion = new TaskSource();
                SwitchRunnable runnable = new SwitchRunnable(instance, 8, completion);
                // The token is produced on the instance's executor. Its success listener is added
                // on UiExecutors.MAIN, so PushTokenCallback can use the WebView.
                instance.initExecutor.execute(runnable);
                PendingTask pending = completion.task;
                PushTokenCallback callback = new PushTokenCallback(activity);
                ListenerAdapter listener = new ListenerAdapter(2, callback);
                pending.addSuccessListener(UiExecutors.MAIN, listener);
            }
        }
        // A URL containing "bio=0" removes the stored token, which turns biometric login off.
        if (Strings.contains(url, "bio=0")) {
            this.activity.getPrefs().edit().remove("token").apply();
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        RefreshLayout swipe = activity.swipeRefresh;
        swipe.setRefreshing(false);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest req, WebResourceError err) {
        // Only main-frame failures replace the page with the offline notice; failed images or
        // scripts leave the page as it is.
        if (req.isForMainFrame()) {
            // The failed URL is passed as the history URL, not the error page's base URL.
            view.loadDataWithBaseURL("https://horarium.example/",
                    "<meta charset=utf-8><meta name=viewport content='width=device-width'><body style='font-family:sans-serif;text-align:center;padding:30vh 1rem;background:#0B0B0B;color:#F3EEE6'><h2>Sem conexão</h2><p>Verifique a internet e puxe a tela para baixo.</p></body>",
                    "text/html", "utf-8", req.getUrl().toString());
        }
    }

    // Links outside http(s) or the allowed hosts are handed to other apps.
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
        Uri url = req.getUrl();
        // Returning true stops the WebView from loading it. If no app handles the intent, the link
        // is ignored.
        if (!Objects.equals(url.getScheme(), "https") && !Objects.equals(url.getScheme(), "http")
                || !Iterables.contains(MainActivity.allowedHosts, url.getHost())) {
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", url));
            } catch (Exception e) {}
            return true;
        }
        // False lets the WebView load http(s) links on allowed hosts itself.
        return false;
    }
}
