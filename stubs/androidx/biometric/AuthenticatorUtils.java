// Stand-in for AndroidX's androidx.biometric.AuthenticatorUtils, after the rules documented for
// BiometricPrompt.PromptInfo.Builder.setAllowedAuthenticators.
package androidx.biometric;

import android.hardware.biometrics.BiometricManager.Authenticators;
import android.os.Build;

public final class AuthenticatorUtils {
    private AuthenticatorUtils() {
    }

    /** Whether the combination is supported on this API level. */
    public static boolean isSupportedCombination(int authenticators) {
        switch (authenticators) {
            case 0:
            case Authenticators.BIOMETRIC_STRONG:
            case Authenticators.BIOMETRIC_WEAK:
            case Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL:
                return true;
            case Authenticators.DEVICE_CREDENTIAL:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
            case Authenticators.BIOMETRIC_STRONG | Authenticators.DEVICE_CREDENTIAL:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
            default:
                return false;
        }
    }

    /** Whether the device credential (PIN, pattern or password) is allowed. */
    public static boolean isDeviceCredentialAllowed(int authenticators) {
        return (authenticators & Authenticators.DEVICE_CREDENTIAL) != 0;
    }
}
