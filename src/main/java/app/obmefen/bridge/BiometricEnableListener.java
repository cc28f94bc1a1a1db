package app.obmefen.bridge;

import android.content.DialogInterface;

import br.com.melnevex.obmefen.MainActivity;

/**
 * Positive button of the enrollment dialog. It passes BioLoginTask kind 1 (store the token) and
 * BioPrefsSupplier kind 1 (report "erro") to authenticate.
 */
public final class BiometricEnableListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String token;

    public BiometricEnableListener(MainActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        activity.authenticate("Ativar biometria no Horarium", new BioLoginTask(activity, token, 1), new BioPrefsSupplier(activity, 1));
    }
}
