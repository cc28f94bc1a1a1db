// Stand-in for AndroidX AppCompatActivity's saved-state provider. Its delegate keeps no state of
// its own here, so it saves an empty Bundle.
package Q;

import android.app.Activity;
import android.os.Bundle;

import java.util.function.Supplier;

public final class a_2 implements Supplier<Bundle> {
    public final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle get() {
        return new Bundle();
    }
}
