// Stand-in for AndroidX's androidx.appcompat.app.AppCompatActivity, with the parts of
// ComponentActivity and FragmentActivity the app uses: saved-state providers, activity-result
// launchers, the back dispatcher, the fragment manager and the activity's view models, all on the
// framework Activity.
package f;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.B_2;
import androidx.fragment.app.p_2;
import androidx.fragment.app.y_2;

import c.g;

import java.util.ArrayList;
import java.util.HashMap;

import result.ActivityResultData;
import result.ResultCallback;

public class i_2 extends Activity {
    private static final String SAVED_STATE_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    public final SavedStateController d_2 = new SavedStateController();
    public final FragmentController u = new FragmentController(new p_2(this));
    public final HashMap<Class, Object> viewModels = new HashMap<>();
    private final ArrayList<Runnable> createListeners = new ArrayList<>();
    private final ArrayList<g> launchers = new ArrayList<>();
    private final B_2 backDispatcher = new B_2(() -> super.onBackPressed());

    public static final class SavedStateController {
        public final Q.d c = new Q.d();
    }

    public static final class FragmentController {
        public final p_2 b;

        FragmentController(p_2 host) {
            this.b = host;
        }
    }

    public final void i(Runnable listener) {
        createListeners.add(listener);
    }

    public final g k(ResultCallback callback, y_2 contract) {
        g launcher = new g(this, launchers.size() + 1, callback, contract);
        launchers.add(launcher);
        return launcher;
    }

    public final B_2 j() {
        return backDispatcher;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        d_2.c.restored = bundle != null ? bundle.getBundle(SAVED_STATE_KEY) : null;
        for (Runnable listener : createListeners) {
            listener.run();
        }
        super.onCreate(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        u.b.j.stateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        out.putBundle(SAVED_STATE_KEY, d_2.c.save());
        u.b.j.stateSaved = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode > 0 && requestCode <= launchers.size()) {
            launchers.get(requestCode - 1).callback.onFileChooserResult(new ActivityResultData(resultCode, data));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode > 0 && requestCode <= launchers.size()) {
            launchers.get(requestCode - 1).callback.onFileChooserResult(grantResults.length > 0 && grantResults[0] == 0);
        }
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }
}
