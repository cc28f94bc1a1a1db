// Stand-in for two AndroidX helpers under one name: androidx.webkit.WebViewFeature.isFeatureSupported
// (p) and Biometric's CryptoObjectUtils.createFakeCryptoObject (g). The WebView provider cannot be
// had here: the stand-in provider in Y.j_2 supports WEB_AUTHENTICATION only.
package J0;

public final class b_2 {
    private b_2() {
    }

    public static boolean p(String feature) {
        return "WEB_AUTHENTICATION".equals(feature);
    }

    /** A placeholder crypto object: there is no keystore to make a real one from here. */
    public static Object g() {
        return new Object();
    }
}
