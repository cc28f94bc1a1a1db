// Stand-in for AndroidX's androidx.swiperefreshlayout.widget.SwipeRefreshLayout: a downward drag
// from the top, while the child cannot scroll up, shows the spinner and calls the listener.
package refresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class RefreshLayout extends FrameLayout {
    private final ProgressBar spinner;
    private final float dragDistance;
    private RefreshHandler listener;
    private RefreshCallback childScrollUpCallback;
    private boolean refreshing;
    private float downY = Float.NaN;

    public RefreshLayout(Context context) {
        super(context);
        dragDistance = 64 * context.getResources().getDisplayMetrics().density;
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(View.GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setColorSchemeColors(int... colors) {
        spinner.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }

    public void setOnRefreshListener(RefreshHandler listener) {
        this.listener = listener;
    }

    public void setOnChildScrollUpCallback(RefreshCallback callback) {
        this.childScrollUpCallback = callback;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (refreshing) {
            spinner.bringToFront();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = childScrollUpCallback != null && childScrollUpCallback.canChildScrollUp() ? Float.NaN : event.getY();
        } else if (action == MotionEvent.ACTION_MOVE && !refreshing && event.getY() - downY > dragDistance) {
            downY = Float.NaN;
            setRefreshing(true);
            if (listener != null) {
                listener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
