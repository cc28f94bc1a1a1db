// Stand-in for AndroidX AppCompatActivity's saved-state provider. Its delegate keeps no state of
// its own here, so it saves an empty Bundle.
package androidx.appcompat.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.function.Supplier;

public final class AppCompatStateProvider implements Supplier<Bundle> {
    public final Activity activity;

    public AppCompatStateProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle get() {
        return new Bundle();
    }
}
