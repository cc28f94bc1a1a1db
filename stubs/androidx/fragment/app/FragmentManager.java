// Stand-in for AndroidX's androidx.fragment.app.FragmentManager: fragments added by tag through
// committed transactions, which run when the pending ones are executed.
package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class FragmentManager {
    public final AppCompatActivity activity;
    public boolean stateSaved;
    final HashMap<String, Object> added = new HashMap<>();
    final ArrayList<Runnable> pending = new ArrayList<>();

    public FragmentManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    public Object findFragmentByTag(String tag) {
        return added.get(tag);
    }

    /**
     * Re-entry is not caught here; AndroidX throws IllegalStateException when already executing
     * transactions.
     */
    public boolean execPendingActions(boolean allowStateLoss) {
        boolean ran = !pending.isEmpty();
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
        return ran;
    }

    public boolean executePendingTransactions() {
        return execPendingActions(true);
    }
}
