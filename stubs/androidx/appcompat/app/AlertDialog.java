// Stand-in for AndroidX AppCompat's androidx.appcompat.app.AlertDialog, of which the app uses the
// Builder: made from a Context, its params in params, create() builds a framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;

import dialog.DialogParams;

public final class AlertDialog {
    private AlertDialog() {
    }

    public static final class Builder {
        public final Context context;
        public final DialogParams params;

        public Builder(Context context) {
            this.context = context;
            this.params = new DialogParams();
        }

        /**
         * Gives a framework AlertDialog, unlike AppCompat, whose create() returns its own
         * AlertDialog with AppCompat styling.
         */
        public android.app.AlertDialog create() {
            DialogParams params = this.params;
            return new android.app.AlertDialog.Builder(context)
                    .setTitle(params.title)
                    .setMessage(params.message)
                    .setItems(params.items, params.itemClickListener)
                    .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                    .setNegativeButton(params.negativeButtonText, params.negativeButtonListener)
                    .setCancelable(params.cancelable)
                    .create();
        }
    }
}
