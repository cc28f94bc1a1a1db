// Stand-in for AndroidX's androidx.activity.result.ActivityResultLauncher: launches its contract
// from the activity under its own request code.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import result.ResultCallback;

public final class ActivityResultLauncher {
    public final Activity activity;
    public final int requestCode;
    public final ResultCallback callback;
    public final ActivityResultContract contract;

    public ActivityResultLauncher(Activity activity, int requestCode, ResultCallback callback, ActivityResultContract contract) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
        this.contract = contract;
    }

    public void launch(Object input) {
        if (contract.kind == 3) {
            activity.startActivityForResult((Intent) input, requestCode);
        } else {
            // Always asks, unlike AndroidX, whose RequestPermission contract answers true at once
            // for a permission already granted.
            activity.requestPermissions(new String[]{(String) input}, requestCode);
        }
    }
}
