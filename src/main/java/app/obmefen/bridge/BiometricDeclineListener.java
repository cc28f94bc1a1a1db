package app.obmefen.bridge;

import android.content.DialogInterface;

import br.com.melnevex.obmefen.MainActivity;

/**
 * Negative button. It records the refusal so bioRecusada returns true, then sends "nao" to the
 * page.
 */
public final class BiometricDeclineListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public BiometricDeclineListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        activity.getPrefs().edit().putBoolean("recusada", true).apply();
        activity.sendBiometricResult("nao");
    }
}
