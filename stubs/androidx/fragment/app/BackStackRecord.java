// Stand-in for AndroidX's androidx.fragment.app.BackStackRecord: a transaction that adds a fragment
// under a tag. An added fragment gets its activity, view model and main Handler.
package androidx.fragment.app;

import androidx.biometric.BiometricFragment;

import java.util.ArrayList;

public final class BackStackRecord {
    public final FragmentManager manager;
    private final ArrayList<Runnable> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public BackStackRecord add(int containerId, BiometricFragment fragment, String tag) {
        ops.add(() -> {
            manager.added.put(tag, fragment);
            fragment.attach(manager.activity);
        });
        return this;
    }

    public int commitInternal(boolean allowStateLoss) {
        // allowStateLoss is ignored; AndroidX throws IllegalStateException for a commit after
        // state is saved without it.
        manager.pending.addAll(ops);
        return 0;
    }
}
