/*
 * Routes the page's file chooser to the activity. The page's callback is kept on the activity, and
 * the chooser intent goes through its filePickerLauncher, whose result handler answers that
 * callback.
 */
package bridge;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import br.com.melnevex.obmefen.MainActivity;

/**
 * The page's file input. The chosen files come back through PushTokenCallback.onActivityResult.
 */
public final class AgendaChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public AgendaChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // An earlier request still waiting is answered with null, so the page can ask again.
        ValueCallback pending = activity.fileChooserCallback;
        if (pending != null) {
            pending.onReceiveValue(null);
        }
        activity.fileChooserCallback = callback;
        activity.filePickerLauncher.launch(params.createIntent());
        // Returning true tells the WebView that the request is handled and that the callback will
        // be answered later.
        return true;
    }
}
