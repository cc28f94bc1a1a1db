// Stand-in for AndroidX's androidx.biometric.BiometricManager: canAuthenticate through the
// framework BiometricManager (API 29+) or FingerprintManager (API 28).
package compat;

import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.biometric.DefaultInjector;

public final class BiometricChecker {
    public final DefaultInjector injector;

    public BiometricChecker(DefaultInjector injector) {
        this.injector = injector;
    }

    public int canAuthenticate(int authenticators) {
        if (Build.VERSION.SDK_INT >= 30) {
            return injector.context.getSystemService(BiometricManager.class).canAuthenticate(authenticators);
        }
        if (Build.VERSION.SDK_INT == 29) {
            return injector.context.getSystemService(BiometricManager.class).canAuthenticate();
        }
        FingerprintManager fingerprints = injector.context.getSystemService(FingerprintManager.class);
        if (fingerprints == null || !fingerprints.isHardwareDetected()) {
            return BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
        }
        return fingerprints.hasEnrolledFingerprints() ? BiometricManager.BIOMETRIC_SUCCESS : BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }
}
