// Stand-in for AndroidX Biometric's androidx.biometric.CryptoObjectUtils.
package androidx.biometric;

public final class CryptoObjectUtils {
    private CryptoObjectUtils() {
    }

    /** A placeholder crypto object: there is no keystore to make a real one from here. */
    public static Object createFakeCryptoObject() {
        return new Object();
    }
}
