/*
 * One Runnable class whose kind chooses between two jobs, casting target and arg to the types that
 * job needs.
 */
package runners;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;

import tasks.TaskSource;

/**
 * Kind 5 starts the activity arg from the context target. Kind 8 fetches the push token of the
 * FirebaseMessaging target and sets it as the result of the TaskSource arg.
 */
public final class SwitchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public SwitchRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                ((Context) target).startActivity((Intent) arg);
                return;
            default:
                ((TaskSource) arg).setResult(((FirebaseMessaging) target).blockingGetToken());
                return;
        }
    }
}
