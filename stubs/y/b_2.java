// Stand-in for AndroidX's SplashScreen implementation on API 31+, where the framework draws the
// splash screen itself.
package y;

import android.app.Activity;

import r0.j_2;

public final class b_2 extends j_2 {
    public b_2(Activity activity) {
        super(activity);
    }
}
