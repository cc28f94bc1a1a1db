// Stand-in for AndroidX's androidx.activity.OnBackPressedDispatcher: the newest callback takes the
// back press; with none left, the activity's own back runs.
package androidx.activity;

import bridge.BackPressCallback;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {
    public final ArrayList<BackPressCallback> onBackPressedCallbacks = new ArrayList<>();
    public BackPressCallback inProgressCallback;
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /**
     * The owner is ignored here; AndroidX ties the callback to the owner's lifecycle.
     */
    public void addCallback(Object owner, BackPressCallback callback) {
        onBackPressedCallbacks.add(callback);
        callback.cancellables.add(new OnBackPressedCancellable(this, callback));
    }

    public void onBackPressed() {
        if (onBackPressedCallbacks.isEmpty()) {
            fallback.run();
            return;
        }
        inProgressCallback = onBackPressedCallbacks.get(onBackPressedCallbacks.size() - 1);
        inProgressCallback.handleOnBackPressed();
        inProgressCallback = null;
    }
}
