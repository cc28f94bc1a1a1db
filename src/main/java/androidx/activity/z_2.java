package androidx.activity;

import bridge.BackPressCallback;

import functions.NoArgFunction;

import kotlin.jvm.internal.Intrinsics;

public final class z_2 implements c_2 {
    public final B_2 b;
    public final BackPressCallback a;

    public z_2(B_2 dispatcher, BackPressCallback onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
        this.b = dispatcher;
        this.a = onBackPressedCallback;
    }

    @Override
    public final void cancel() {
        B_2 dispatcher = this.b;
        dispatcher.b.remove(this.a);
        // The callback is dropped from both the dispatcher's list and its current slot, so it gets
        // no later back events.
        if (Intrinsics.areEqual(dispatcher.c, this.a)) {
            this.a.getClass();
            dispatcher.c = null;
        }
        this.a.cancellables.remove(this);
        NoArgFunction cancellation = this.a.cancellation;
        if (cancellation != null) {
            // The hook runs at most once, since it is nulled right after.
            cancellation.get();
        }
        this.a.cancellation = null;
    }
}
