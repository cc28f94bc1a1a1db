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

public final class BiometricFragment {
    private AppCompatActivity activity;
    public BiometricViewModel viewModel;
    public Handler handler;
    private ActivityResultLauncher credentialLauncher;

    public void attach(AppCompatActivity activity) {
        this.activity = activity;
        this.viewModel = (BiometricViewModel) new ViewModelProvider(activity).get(BiometricViewModel.class);
        this.handler = new Handler(Looper.getMainLooper());
        this.credentialLauncher = activity.registerForActivityResult(result -> {
            viewModel.confirmingDeviceCredential = false;
            if (((ActivityResultData) result).resultCode == Activity.RESULT_OK) {
                // Called directly with a null result, unlike AndroidX, which posts a
                // device-credential result through the client executor.
                viewModel.clientCallback.onAuthenticationSucceeded(null);
            } else {
                viewModel.clientCallback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "");
            }
        }, new ActivityResultContract(3));
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public String getString(int id) {
        return activity.getString(id);
    }

    /** Whether this fragment offers the device credential itself (API 28 and below). */
    public boolean isManagingDeviceCredentialButton() {
        return Build.VERSION.SDK_INT <= 28 && AuthenticatorUtils.isDeviceCredentialAllowed(viewModel.promptInfo.allowedAuthenticators);
    }

    /** Asks for the device credential on the keyguard's confirm screen. */
    public void launchConfirmCredentialActivity() {
        KeyguardManager keyguard = activity.getSystemService(KeyguardManager.class);
        // Neither marks the view model as confirming nor checks for a null intent, unlike
        // AndroidX, which sets that flag first and reports an error when the keyguard gives no
        // intent.
        credentialLauncher.launch(keyguard.createConfirmDeviceCredentialIntent(viewModel.promptInfo.title, null));
    }

    /** Shows the framework prompt with the prompt info's title and authenticators. */
    public void showPromptForAuthentication() {
        androidx.biometric.BiometricPrompt.PromptInfo info = viewModel.promptInfo;
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(activity).setTitle(info.title);
        if (viewModel.negativeButtonTextOverride != null) {
            builder.setNegativeButton(viewModel.negativeButtonTextOverride, viewModel.clientExecutor, (dialog, which) -> launchConfirmCredentialActivity());
        } else if (Build.VERSION.SDK_INT >= 30) {
            builder.setAllowedAuthenticators(info.allowedAuthenticators);
        } else {
            builder.setDeviceCredentialAllowed(AuthenticatorUtils.isDeviceCredentialAllowed(info.allowedAuthenticators));
        }
        builder.build().authenticate(new CancellationSignal(), viewModel.clientExecutor, viewModel.clientCallback);
    }
}
