// Stand-in for two AndroidX classes under one name: AppCompat's androidx.appcompat.app.AlertDialog.Builder
// (made from a Context, its params in b, a() builds a framework AlertDialog) and Biometric's
// BiometricPrompt.PromptInfo (made from a title and the allowed authenticators).
package androidx.biometric;

import android.app.AlertDialog;
import android.content.Context;

import dialog.DialogParams;

public final class t_2 {
    public final Context context;
    public final DialogParams b;
    public final CharSequence title;
    public final int allowedAuthenticators;

    public t_2(Context context) {
        this.context = context;
        this.b = new DialogParams();
        this.title = null;
        this.allowedAuthenticators = 0;
    }

    public t_2(CharSequence title, int allowedAuthenticators) {
        this.context = null;
        this.b = null;
        this.title = title;
        this.allowedAuthenticators = allowedAuthenticators;
    }

    public AlertDialog a() {
        DialogParams params = b;
        return new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setItems(params.items, params.itemClickListener)
                .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                .setNegativeButton(params.negativeButtonText, params.negativeButtonListener)
                .setCancelable(params.cancelable)
                .create();
    }
}
