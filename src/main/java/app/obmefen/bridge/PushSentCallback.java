package app.obmefen.bridge;

import android.content.SharedPreferences;
import android.webkit.ValueCallback;

/**
 * Runs once the push script has been evaluated. It stamps the current time under the token's key,
 * so sendPushToken skips that token for six hours.
 */
public final class PushSentCallback implements ValueCallback {
    public final SharedPreferences preferences;
    public final String key;

    public PushSentCallback(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    @Override
    public final void onReceiveValue(Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, System.currentTimeMillis()).apply();
    }
}
