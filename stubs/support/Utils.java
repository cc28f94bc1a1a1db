// Stand-in for two library helpers: Kotlin's listOf(element) and the preferences file of Firebase
// Messaging.
package support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.List;

public final class Utils {
    private Utils() {
    }

    public static List listOfOne(Object element) {
        return Collections.singletonList(element);
    }

    public static SharedPreferences preferencesOf(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", 0);
    }
}
