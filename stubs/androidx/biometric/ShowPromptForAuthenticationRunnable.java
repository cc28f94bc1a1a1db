// Stand-in for AndroidX BiometricFragment's delayed show-prompt runnable.
package androidx.biometric;

public final class ShowPromptForAuthenticationRunnable implements Runnable {
    /**
     * Held strongly here; AndroidX keeps the fragment in a weak reference.
     */
    public final BiometricFragment fragment;

    public ShowPromptForAuthenticationRunnable(BiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showPromptForAuthentication();
    }
}
