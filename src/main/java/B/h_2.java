package B;

import result.ResultCallback;

/**
 * Answer to the notification permission request (kind 15): the app goes on either way.
 */
public final class h_2 implements ResultCallback {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFileChooserResult(Object granted) {
    }
}
