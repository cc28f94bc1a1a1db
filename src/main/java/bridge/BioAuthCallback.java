/*
 * Maps the platform biometric prompt's outcomes to two no-argument functions, which are fixed at
 * construction.
 */
package bridge;

import android.hardware.biometrics.BiometricPrompt;

import functions.NoArgFunction;

/**
 * Success runs onSuccess and an error (cancel, lockout, no hardware) runs onFailure. A single failed
 * try does nothing, since the prompt stays up.
 */
public final class BioAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final NoArgFunction onSuccess;
    public final NoArgFunction onFailure;

    public BioAuthCallback(NoArgFunction onSuccess, NoArgFunction onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        onSuccess.get();
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        // The error code and text are dropped, so every kind of error looks the same to onFailure.
        onFailure.get();
    }
}
