// Stand-in for AndroidX's ContextCompat.checkSelfPermission.
package q;

import android.content.Context;

public final class e_2 {
    private e_2() {
    }

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
