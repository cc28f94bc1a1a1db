// Stand-in for AndroidX's androidx.appcompat.app.AppCompatActivity, with the parts of
// ComponentActivity and FragmentActivity the app uses: saved-state providers, activity-result
// launchers, the back dispatcher, the fragment manager and the activity's view models, all on the
// framework Activity.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.FragmentHostCallback;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.HashMap;

import result.ActivityResultData;
import result.ResultCallback;

public class AppCompatActivity extends Activity {
    private static final String SAVED_STATE_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    public final SavedStateRegistryController savedStateRegistryController = new SavedStateRegistryController();
    public final FragmentController fragments = new FragmentController(new FragmentHostCallback(this));
    public final HashMap<Class, Object> viewModels = new HashMap<>();
    private final ArrayList<Runnable> createListeners = new ArrayList<>();
    private final ArrayList<ActivityResultLauncher> launchers = new ArrayList<>();
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());

    public static final class SavedStateRegistryController {
        public final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();
    }

    public static final class FragmentController {
        public final FragmentHostCallback host;

        FragmentController(FragmentHostCallback host) {
            this.host = host;
        }
    }

    public final void addOnContextAvailableListener(Runnable listener) {
        // A listener added after onCreate never runs here; AndroidX calls it at once when the
        // context is already available.
        createListeners.add(listener);
    }

    /**
     * No lifecycle check here; AndroidX throws IllegalStateException when registering after the
     * activity has started.
     */
    public final ActivityResultLauncher registerForActivityResult(ResultCallback callback, ActivityResultContract contract) {
        // Codes are 1, 2, 3 in registration order here; AndroidX draws a random code for each key.
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, launchers.size() + 1, callback, contract);
        launchers.add(launcher);
        return launcher;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        savedStateRegistryController.savedStateRegistry.restored = bundle != null ? bundle.getBundle(SAVED_STATE_KEY) : null;
        for (Runnable listener : createListeners) {
            listener.run();
        }
        super.onCreate(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.host.fragmentManager.stateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        out.putBundle(SAVED_STATE_KEY, savedStateRegistryController.savedStateRegistry.save());
        fragments.host.fragmentManager.stateSaved = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode > 0 && requestCode <= launchers.size()) {
            launchers.get(requestCode - 1).callback.onActivityResult(new ActivityResultData(resultCode, data));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode > 0 && requestCode <= launchers.size()) {
            launchers.get(requestCode - 1).callback.onActivityResult(grantResults.length > 0 && grantResults[0] == 0);
        }
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }
}
