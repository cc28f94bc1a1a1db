// Stand-in for AndroidX's SplashScreen implementation before API 31. The app sets no splash theme,
// so installing it adds nothing to what the framework shows.
package r0;

import android.app.Activity;

public class j_2 {
    public final Activity activity;

    public j_2(Activity activity) {
        this.activity = activity;
    }

    public void a() {
    }
}
