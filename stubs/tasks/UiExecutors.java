// Stand-in for Play services' TaskExecutors.MAIN_THREAD.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class UiExecutors {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final Executor MAIN = MAIN_HANDLER::post;

    private UiExecutors() {
    }
}
