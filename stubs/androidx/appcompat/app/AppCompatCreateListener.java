// Stand-in for AndroidX AppCompatActivity's create listener: on create it takes back the state
// that the "androidx:appcompat" provider saved.
package androidx.appcompat.app;

public final class AppCompatCreateListener implements Runnable {
    public final AppCompatActivity activity;

    public AppCompatCreateListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Discards the state; AndroidX hands it to the delegate's onCreate.
        activity.savedStateRegistryController.savedStateRegistry.consume("androidx:appcompat");
    }
}
