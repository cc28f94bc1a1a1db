// Stand-in for AndroidX's androidx.activity.OnBackPressedDispatcher: the newest callback takes the
// back press; with none left, the activity's own back runs.
package androidx.activity;

import bridge.BackPressCallback;

import java.util.ArrayList;

public final class B_2 {
    public final ArrayList<BackPressCallback> b = new ArrayList<>();
    public BackPressCallback c;
    private final Runnable fallback;

    public B_2(Runnable fallback) {
        this.fallback = fallback;
    }

    public void a(Object owner, BackPressCallback callback) {
        b.add(callback);
        callback.cancellables.add(new z_2(this, callback));
    }

    public void onBackPressed() {
        if (b.isEmpty()) {
            fallback.run();
            return;
        }
        c = b.get(b.size() - 1);
        c.handleOnBackPressed();
        c = null;
    }
}
