/*
 * Ignores the result of the permission request; the granted value is discarded and kind is only
 * kept as a constructor field.
 */
package bridge;

import result.ResultCallback;

/**
 * Answer to the notification permission request (kind 15): the app goes on either way.
 */
public final class NotificationPermissionCallback implements ResultCallback {
    public final int kind;

    public NotificationPermissionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object granted) {
    }
}
