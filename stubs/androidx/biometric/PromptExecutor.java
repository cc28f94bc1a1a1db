// Stand-in for AndroidX Biometric's prompt executor: runs callbacks through a Handler.
package androidx.biometric;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class PromptExecutor implements Executor {
    public final Handler handler;

    public PromptExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
