// Stand-in for AndroidX's androidx.biometric.BiometricFragment: shows the framework BiometricPrompt,
// or the device-credential screen where the fragment manages that itself, and hands the result to
// the view model's callback.
package androidx.biometric;

import android.app.Activity;
import android.app.KeyguardManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import result.ActivityResultData;

public final class o_2 {
    private AppCompatActivity activity;
    public x_2 T;
    public Handler S;
    private ActivityResultLauncher credentialLauncher;

    public void attach(AppCompatActivity activity) {
        this.activity = activity;
        this.T = (x_2) new ViewModelProvider(activity).get(x_2.class);
        this.S = new Handler(Looper.getMainLooper());
        this.credentialLauncher = activity.registerForActivityResult(result -> {
            T.n = false;
            if (((ActivityResultData) result).resultCode == Activity.RESULT_OK) {
                T.e.onAuthenticationSucceeded(null);
            } else {
                T.e.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "");
            }
        }, new ActivityResultContract(3));
    }

    public AppCompatActivity h() {
        return activity;
    }

    public String m(int id) {
        return activity.getString(id);
    }

    /** Whether this fragment offers the device credential itself (API 28 and below). */
    public boolean K() {
        return Build.VERSION.SDK_INT <= 28 && y0.a_2.y(T.f.allowedAuthenticators);
    }

    /** Asks for the device credential on the keyguard's confirm screen. */
    public void M() {
        KeyguardManager keyguard = activity.getSystemService(KeyguardManager.class);
        credentialLauncher.launch(keyguard.createConfirmDeviceCredentialIntent(T.f.title, null));
    }

    /** Shows the framework prompt with the prompt info's title and authenticators. */
    public void R() {
        t_2 info = T.f;
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(activity).setTitle(info.title);
        if (T.k_3 != null) {
            builder.setNegativeButton(T.k_3, T.d_2, (dialog, which) -> M());
        } else if (Build.VERSION.SDK_INT >= 30) {
            builder.setAllowedAuthenticators(info.allowedAuthenticators);
        } else {
            builder.setDeviceCredentialAllowed(y0.a_2.y(info.allowedAuthenticators));
        }
        builder.build().authenticate(new CancellationSignal(), T.d_2, T.e);
    }
}
