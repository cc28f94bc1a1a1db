// Stand-in for AndroidX's androidx.activity.Cancellable.
package androidx.activity;

public interface Cancellable {
    void cancel();
}
