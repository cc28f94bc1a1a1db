// Stand-in for AndroidX's androidx.savedstate.SavedStateRegistry: keyed providers whose Bundles
// the activity saves, and the restored Bundles handed back once each.
package androidx.savedstate;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class SavedStateRegistry {
    private final LinkedHashMap<String, Supplier<Bundle>> providers = new LinkedHashMap<>();
    public Bundle restored;

    public void registerSavedStateProvider(String key, Supplier<Bundle> provider) {
        providers.put(key, provider);
    }

    public Bundle consume(String key) {
        if (restored == null) {
            return null;
        }
        Bundle state = restored.getBundle(key);
        restored.remove(key);
        return state;
    }

    public Bundle save() {
        Bundle out = new Bundle();
        for (Map.Entry<String, Supplier<Bundle>> entry : providers.entrySet()) {
            out.putBundle(entry.getKey(), entry.getValue().get());
        }
        return out;
    }
}
