// Stand-in for AndroidX's androidx.webkit.internal.WebViewFeatureInternal: the WEB_AUTHENTICATION
// feature and whether the framework and the WebView provider support it.
package androidx.webkit.internal;

import androidx.webkit.WebViewFeature;

public final class WebViewFeatureInternal {
    public static final WebViewFeatureInternal WEB_AUTHENTICATION = new WebViewFeatureInternal("WEB_AUTHENTICATION");
    public final String feature;

    private WebViewFeatureInternal(String feature) {
        this.feature = feature;
    }

    public boolean isSupportedByWebView() {
        return WebViewFeature.isFeatureSupported(feature);
    }
}
