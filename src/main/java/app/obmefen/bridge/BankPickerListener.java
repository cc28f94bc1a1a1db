package app.obmefen.bridge;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Handles a tap in the bank picker. The index `which` is used straight into bankPackages, so that
 * list must be in the same order as the dialog's labels.
 */
public final class BankPickerListener implements DialogInterface.OnClickListener {
    public final SharedPreferences preferences;
    public final List bankPackages;
    public final Activity activity;

    public BankPickerListener(SharedPreferences preferences, List bankPackages, Activity activity) {
        this.preferences = preferences;
        this.bankPackages = bankPackages;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = preferences.edit();
        List packages = this.bankPackages;
        // Saving the package lets later showBankPicker calls without force open this bank
        // directly, with no dialog.
        editor.putString("pkg", (String) packages.get(which)).apply();
        String packageName = (String) packages.get(which);
        BankApps.launchBank(activity, packageName);
    }
}
