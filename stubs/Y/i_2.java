// Stand-in for AndroidX's androidx.webkit.internal.WebViewFeatureInternal: the WEB_AUTHENTICATION
// feature and whether the framework and the WebView provider support it.
package Y;

public final class i_2 {
    public static final i_2 b = new i_2("WEB_AUTHENTICATION");
    public final String feature;

    private i_2(String feature) {
        this.feature = feature;
    }

    public boolean b() {
        return J0.b_2.p(feature);
    }
}
