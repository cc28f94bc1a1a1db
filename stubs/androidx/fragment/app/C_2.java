// Stand-in for AndroidX's androidx.fragment.app.FragmentManager: fragments added by tag through
// committed transactions, which run when the pending ones are executed.
package androidx.fragment.app;

import f.i_2;

import java.util.ArrayList;
import java.util.HashMap;

public final class C_2 {
    public final i_2 activity;
    public boolean stateSaved;
    final HashMap<String, Object> added = new HashMap<>();
    final ArrayList<Runnable> pending = new ArrayList<>();

    public C_2(i_2 activity) {
        this.activity = activity;
    }

    public boolean K() {
        return stateSaved;
    }

    public Object A(String tag) {
        return added.get(tag);
    }

    public boolean x(boolean allowStateLoss) {
        boolean ran = !pending.isEmpty();
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
        return ran;
    }

    public boolean B() {
        return x(true);
    }
}
