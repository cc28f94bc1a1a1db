// Stand-in for Play services' Task: success listeners run on their executors once the result is
// set, or at once when it already is.
package tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class PendingTask {
    private final ArrayList<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;

    public PendingTask addSuccessListener(Executor executor, Consumer listener) {
        Runnable notify = () -> executor.execute(() -> listener.accept(result));
        synchronized (this) {
            if (!complete) {
                listeners.add(notify);
                return this;
            }
        }
        notify.run();
        return this;
    }

    void complete(Object value) {
        ArrayList<Runnable> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            result = value;
            complete = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable notify : waiting) {
            notify.run();
        }
    }
}
