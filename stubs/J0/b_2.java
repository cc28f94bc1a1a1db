// Stand-in for AndroidX's androidx.webkit.WebViewFeature.isFeatureSupported (p). The WebView
// provider cannot be had here: the stand-in provider in Y.j_2 supports WEB_AUTHENTICATION only.
package J0;

public final class b_2 {
    private b_2() {
    }

    public static boolean p(String feature) {
        return "WEB_AUTHENTICATION".equals(feature);
    }
}
