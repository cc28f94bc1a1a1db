package app.obmefen.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import br.com.melnevex.obmefen.MainActivity;

import core.NoValue;

import functions.OneArgFunction;

import refresh.RefreshCallback;
import refresh.RefreshHandler;

import result.ActivityResultData;
import result.ResultCallback;

import text.Strings;

/**
 * One object serves as the file-chooser result callback and as the receiver of the push token.
 */
public final class PushTokenCallback implements OneArgFunction, RefreshHandler, RefreshCallback, ResultCallback {
    public final MainActivity activity;

    public PushTokenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResultData result = (ActivityResultData) o;
        MainActivity activity = this.activity;
        // The callback is cleared before it is used, so it is answered at most once; a later
        // result finds null and is ignored.
        ValueCallback callback = activity.fileChooserCallback;
        activity.fileChooserCallback = null;
        if (callback != null) {
            callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data));
        }
    }

    // Pull to refresh reloads the page.
    @Override
    public void onRefresh() {
        activity.webView.reload();
    }

    // The swipe only starts a refresh once the page is scrolled to its top.
    @Override
    public boolean canChildScrollUp() {
        return activity.webView.getScrollY() > 0;
    }

    // Posts a non-blank token to the server, at most once every six hours per token.
    @Override
    public Object sendPushToken(Object o) {
        String token = (String) o;
        if (token != null) {
            // Looks for any non-whitespace character. A null or all-blank token sends nothing.
            for (int i = 0; i < token.length(); i++) {
                char ch = token.charAt(i);
                if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                    MainActivity activity = this.activity;
                    SharedPreferences prefs = activity.getSharedPreferences("glow", Context.MODE_PRIVATE);
                    // The key is per token hash, so a changed token is sent at once even if
                    // another one was sent recently.
                    String key = "enviado_" + token.hashCode();
                    // 21600000 ms is 6 h. The timestamp read here is written by PushSentCallback
                    // after the script has run.
                    if (prefs.getLong(key, 0L) > System.currentTimeMillis() - 21600000L) {
                        break;
                    }
                    String script = "fetch('/admin/push_fcm.php',{method:'POST',credentials:'same-origin',headers:{'Content-Type':'application/json','X-Glow-App':'1'},body:JSON.stringify({token:'"
                            + Strings.replace(token, "'", "")
                            + "'})}).then(function(r){return r.ok}).catch(function(){return false})";
                    WebView view = activity.webView;
                    view.evaluateJavascript(script, new PushSentCallback(prefs, key));
                    // Leaves the scan after the first non-blank character, so the script is queued
                    // only once per call.
                    break;
                }
            }
        }
        return NoValue.INSTANCE;
    }
}
