/*
 * Detaches one back-press callback from its dispatcher. cancel clears the dispatcher's list entry
 * and in-progress slot, removes itself from the callback's cancellables, then fires and clears the
 * callback's cancellation hook. BackPressCallback.handleOnBackPressed relies on this to pass later
 * presses to the activity.
 */
package androidx.activity;

import bridge.BackPressCallback;

import functions.NoArgFunction;

import kotlin.jvm.internal.Intrinsics;

public final class OnBackPressedCancellable implements Cancellable {
    public final OnBackPressedDispatcher dispatcher;
    public final BackPressCallback onBackPressedCallback;

    /**
     * The dispatcher is not checked here, so cancel needs it to be non-null.
     */
    public OnBackPressedCancellable(OnBackPressedDispatcher dispatcher, BackPressCallback onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
        this.dispatcher = dispatcher;
        this.onBackPressedCallback = onBackPressedCallback;
    }

    @Override
    public final void cancel() {
        OnBackPressedDispatcher dispatcher = this.dispatcher;
        dispatcher.onBackPressedCallbacks.remove(this.onBackPressedCallback);
        // The callback is dropped from both the dispatcher's list and its current slot, so it gets
        // no later back events.
        if (Intrinsics.areEqual(dispatcher.inProgressCallback, this.onBackPressedCallback)) {
            dispatcher.inProgressCallback = null;
        }
        // The callback's list is copy-on-write, so this removal does not disturb a loop that
        // handleOnBackPressed is running over it.
        this.onBackPressedCallback.cancellables.remove(this);
        NoArgFunction cancellation = this.onBackPressedCallback.cancellation;
        if (cancellation != null) {
            // The hook runs at most once, since it is nulled right after.
            cancellation.get();
        }
        this.onBackPressedCallback.cancellation = null;
    }
}
