// Stand-in for AndroidX Core's androidx.core.splashscreen.SplashScreen implementations: Impl before
// API 31 and Impl31 from API 31, where the framework draws the splash screen itself. The app sets
// no splash theme, so installing either adds nothing to what the framework shows.
package androidx.core.splashscreen;

import android.app.Activity;

public final class SplashScreen {
    private SplashScreen() {
    }

    public static class Impl {
        public final Activity activity;

        public Impl(Activity activity) {
            this.activity = activity;
        }

        public void install() {
        }
    }

    public static final class Impl31 extends Impl {
        public Impl31(Activity activity) {
            super(activity);
        }
    }
}
