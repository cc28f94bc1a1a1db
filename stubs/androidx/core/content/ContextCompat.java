// Stand-in for AndroidX Core's androidx.core.content.ContextCompat: the main executor, a colour and
// a permission check, all on the framework Context.
package androidx.core.content;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Below API 33 AndroidX answers POST_NOTIFICATIONS from whether notifications are enabled;
        // this asks the platform.
        return context.checkSelfPermission(permission);
    }
}
