/*
 * Handles back presses for the activity's WebView. It holds the Cancellable registrations that tie
 * it to the dispatcher, and an optional cancellation hook that OnBackPressedCancellable fires.
 */
package bridge;

import android.webkit.WebView;

import androidx.activity.Cancellable;

import br.com.melnevex.obmefen.MainActivity;

import functions.NoArgFunction;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The back key goes back in the WebView's history; with none left, the activity's own back closes
 * it.
 */
public final class BackPressCallback {
    public final MainActivity activity;
    /**
     * The list is copy-on-write, so cancel can remove entries while handleOnBackPressed is
     * iterating over it.
     */
    public final CopyOnWriteArrayList<Cancellable> cancellables = new CopyOnWriteArrayList<>();
    public NoArgFunction cancellation;

    public BackPressCallback(MainActivity activity) {
        this.activity = activity;
    }

    public final void handleOnBackPressed() {
        WebView view = activity.webView;
        if (view.canGoBack()) {
            view.goBack();
            return;
        }
        // Leaving the dispatcher hands this press, and every later one, to the activity.
        for (Cancellable cancellable : cancellables) {
            cancellable.cancel();
        }
        // After the loop this callback is gone, so dispatching again reaches the activity's
        // default back, which finishes it.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
