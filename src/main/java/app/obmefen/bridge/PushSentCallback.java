package app.obmefen.bridge;

import android.content.SharedPreferences;
import android.webkit.ValueCallback;

import br.com.melnevex.obmefen.MainActivity;

import java.util.LinkedHashSet;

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
        String result = (String) value;
        LinkedHashSet allowedHosts = MainActivity.allowedHosts;
        SharedPreferences.Editor editor = preferences.edit();
        long currentTimeMillis = System.currentTimeMillis();
        editor.putLong(key, currentTimeMillis).apply();
    }
}
