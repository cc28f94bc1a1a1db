// Stand-in for AndroidX's BiometricManager.DefaultInjector: the context whose system services the
// checker asks.
package androidx.biometric;

import android.content.Context;

public final class r_2 {
    public final Context context;

    public r_2(Context context, int kind) {
        this.context = context;
    }
}
