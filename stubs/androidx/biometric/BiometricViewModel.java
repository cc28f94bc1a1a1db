// Stand-in for AndroidX's androidx.biometric.BiometricViewModel: what the prompt fragment shows and
// where it sends the result.
package androidx.biometric;

import bridge.BioAuthCallback;

import java.util.concurrent.Executor;

public final class BiometricViewModel {
    public Executor clientExecutor;
    public BioAuthCallback clientCallback;
    public BiometricPrompt.PromptInfo promptInfo;
    public Object cryptoObject;
    public CharSequence negativeButtonTextOverride;
    public boolean confirmingDeviceCredential;
    public boolean delayingPrompt;
}
