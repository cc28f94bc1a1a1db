// Stand-in for AndroidX's androidx.biometric.AuthenticatorUtils, after the rules documented for
// BiometricPrompt.PromptInfo.Builder.setAllowedAuthenticators.
package androidx.biometric;

import android.os.Build;

public final class AuthenticatorUtils {
    private AuthenticatorUtils() {
    }

    /** Whether the combination is supported on this API level. */
    public static boolean isSupportedCombination(int authenticators) {
        switch (authenticators) {
            case 0:
            case 15:
            case 255:
            case 33023:
                return true;
            case 32768:
                return Build.VERSION.SDK_INT >= 30;
            case 32783:
                return Build.VERSION.SDK_INT < 28 || Build.VERSION.SDK_INT > 29;
            default:
                return false;
        }
    }

    /** Whether the device credential (PIN, pattern or password) is allowed. */
    public static boolean isDeviceCredentialAllowed(int authenticators) {
        return (authenticators & 32768) != 0;
    }
}
