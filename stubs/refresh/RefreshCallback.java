// Stand-in for AndroidX's SwipeRefreshLayout.OnChildScrollUpCallback.
package refresh;

public interface RefreshCallback {
    boolean canChildScrollUp();
}
