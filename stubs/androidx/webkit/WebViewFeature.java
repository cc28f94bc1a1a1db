// Stand-in for AndroidX's androidx.webkit.WebViewFeature.isFeatureSupported. The WebView provider
// cannot be had here: the stand-in in WebkitToCompatConverter supports WEB_AUTHENTICATION only.
package androidx.webkit;

public final class WebViewFeature {
    private WebViewFeature() {
    }

    public static boolean isFeatureSupported(String feature) {
        return "WEB_AUTHENTICATION".equals(feature);
    }
}
