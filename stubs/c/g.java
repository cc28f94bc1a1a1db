// Stand-in for AndroidX's androidx.activity.result.ActivityResultLauncher: launches its contract
// from the activity under its own request code.
package c;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.y_2;

import result.ResultCallback;

public final class g {
    public final Activity activity;
    public final int requestCode;
    public final ResultCallback callback;
    public final y_2 contract;

    public g(Activity activity, int requestCode, ResultCallback callback, y_2 contract) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
        this.contract = contract;
    }

    public void F(Object input) {
        if (contract.kind == 3) {
            activity.startActivityForResult((Intent) input, requestCode);
        } else {
            activity.requestPermissions(new String[]{(String) input}, requestCode);
        }
    }
}
