// Stand-in for AndroidX's androidx.activity.result.ActivityResultCallback.
package result;

public interface ResultCallback {
    void onFileChooserResult(Object result);
}
