// Stand-in for AndroidX Biometric's prompt executor: runs callbacks through a Handler.
package androidx.biometric;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class m_2 implements Executor {
    public final Handler handler;

    public m_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
