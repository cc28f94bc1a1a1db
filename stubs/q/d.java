// Stand-in for AndroidX's ContextCompat.getMainExecutor.
package q;

import android.content.Context;

import java.util.concurrent.Executor;

public final class d {
    private d() {
    }

    public static Executor a(Context context) {
        return context.getMainExecutor();
    }
}
