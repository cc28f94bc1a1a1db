// Stand-in for Play services' TaskCompletionSource.
package tasks;

public final class TaskSource {
    public final PendingTask task = new PendingTask();

    public void setResult(Object result) {
        task.complete(result);
    }
}
