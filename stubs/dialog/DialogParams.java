// Stand-in for AndroidX AppCompat's AlertController.AlertParams: what the dialog builder shows.
package dialog;

import android.content.DialogInterface;

public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemClickListener;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public boolean cancelable = true;
}
