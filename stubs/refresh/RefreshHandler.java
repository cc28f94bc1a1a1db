// Stand-in for AndroidX's SwipeRefreshLayout.OnRefreshListener.
package refresh;

public interface RefreshHandler {
    void onRefresh();
}
