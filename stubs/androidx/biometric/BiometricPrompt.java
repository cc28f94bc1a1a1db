// Stand-in for AndroidX's androidx.biometric.BiometricPrompt, of which the app uses PromptInfo: the
// prompt's title and the allowed authenticators.
package androidx.biometric;

public final class BiometricPrompt {
    private BiometricPrompt() {
    }

    public static final class PromptInfo {
        public final CharSequence title;
        public final int allowedAuthenticators;

        public PromptInfo(CharSequence title, int allowedAuthenticators) {
            this.title = title;
            this.allowedAuthenticators = allowedAuthenticators;
        }
    }
}
