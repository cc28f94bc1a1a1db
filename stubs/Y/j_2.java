// Stand-in for AndroidX's androidx.webkit.internal.WebViewGlueCommunicator. The WebView provider
// cannot be had here: its converter answers each WebSettings with a handler that keeps that
// settings' WebAuthn mode.
package Y;

import android.webkit.WebSettings;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class j_2 {
    public static final j_2 a = new j_2();
    private static final Map<WebSettings, Integer> WEBAUTHN_MODES = Collections.synchronizedMap(new WeakHashMap<>());

    public final Object b = (WebkitToCompatConverterBoundaryInterface) settings -> (proxy, method, args) -> {
        if (method.getName().equals("setWebauthnSupport")) {
            WEBAUTHN_MODES.put(settings, (Integer) args[0]);
            return null;
        }
        return WEBAUTHN_MODES.getOrDefault(settings, 0);
    };
}
