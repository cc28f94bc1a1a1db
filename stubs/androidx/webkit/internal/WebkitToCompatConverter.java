// Stand-in for AndroidX's androidx.webkit.internal.WebkitToCompatConverter, the one that
// WebViewGlueCommunicator hands out. The WebView provider cannot be had here: the converter answers
// each WebSettings with a handler that keeps that settings' WebAuthn mode.
package androidx.webkit.internal;

import android.webkit.WebSettings;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebkitToCompatConverter {
    public static final WebkitToCompatConverter INSTANCE = new WebkitToCompatConverter();
    private static final Map<WebSettings, Integer> WEBAUTHN_MODES = Collections.synchronizedMap(new WeakHashMap<>());

    public final WebkitToCompatConverterBoundaryInterface impl = settings -> (proxy, method, args) -> {
        if (method.getName().equals("setWebauthnSupport")) {
            WEBAUTHN_MODES.put(settings, (Integer) args[0]);
            return null;
        }
        return WEBAUTHN_MODES.getOrDefault(settings, 0);
    };
}
