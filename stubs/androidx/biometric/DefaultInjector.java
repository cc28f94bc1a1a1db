// Stand-in for AndroidX's BiometricManager.DefaultInjector: the context whose system services the
// checker asks.
package androidx.biometric;

import android.content.Context;

public final class DefaultInjector {
    public final Context context;

    public DefaultInjector(Context context, int kind) {
        this.context = context;
    }
}
