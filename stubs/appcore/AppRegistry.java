// Stand-in for Firebase's com.google.firebase.FirebaseApp: the registry of app instances, whose
// default one the init provider registers at start.
package appcore;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppRegistry {
    public static final String DEFAULT_NAME = "[DEFAULT]";
    public static final Object LOCK = new Object();
    public static final Map<String, AppRegistry> INSTANCES = new HashMap<>();

    public final Context context;

    private AppRegistry(Context context) {
        this.context = context;
    }

    public static AppRegistry initialize(Context context) {
        synchronized (LOCK) {
            AppRegistry app = INSTANCES.get(DEFAULT_NAME);
            if (app == null) {
                app = new AppRegistry(context.getApplicationContext());
                INSTANCES.put(DEFAULT_NAME, app);
            }
            return app;
        }
    }

    public static AppRegistry getDefault() {
        synchronized (LOCK) {
            AppRegistry app = INSTANCES.get(DEFAULT_NAME);
            if (app == null) {
                throw new IllegalStateException("Default app is not initialized in this process");
            }
            return app;
        }
    }
}
