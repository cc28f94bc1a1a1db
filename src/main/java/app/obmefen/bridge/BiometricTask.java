package app.obmefen.bridge;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import br.com.melnevex.obmefen.MainActivity;

import compat.NotificationDelegates;

import dialog.DialogParams;

import support.Utils;

import tasks.TaskSource;

/**
 * Two jobs chosen by the constructor. Mode 0 offers or starts biometric enrollment for a token.
 * Mode 1 sets or removes the notification delegate and completes a TaskSource.
 */
public final class BiometricTask implements Runnable {
    public final int mode;
    public final Context context;
    public final boolean flag;
    public final Object payload;

    public BiometricTask(Context context, boolean flag, TaskSource payload) {
        mode = 1;
        this.context = context;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        Object payload = this.payload;
        Context context = this.context;
        switch (mode) {
            case 0:
                {
                    MainActivity activity = (MainActivity) context;
                    String token = (String) payload;
                    // With flag false, authentication starts straight away. With flag true, the
                    // user is first asked in a dialog.
                    if (!flag) {
                        activity.authenticate("Ativar biometria no Horarium", new BioLoginTask(activity, token, 1), new BioPrefsSupplier(activity, 1));
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        DialogParams params = builder.params;
                        params.title = "Entrar com biometria?";
                        params.message = "Na próxima vez, use a digital ou o rosto para entrar no Horarium, sem digitar a senha.";
                        BiometricEnableListener enable = new BiometricEnableListener(activity, token);
                        params.positiveButtonText = "Usar biometria";
                        params.positiveButtonListener = enable;
                        BiometricDeclineListener decline = new BiometricDeclineListener(activity);
                        params.negativeButtonText = "Agora não";
                        params.negativeButtonListener = decline;
                        // Not cancelable, so the dialog can only be closed through one of its two
                        // buttons.
                        params.cancelable = false;
                        builder.create().show();
                    }
                    return;
                }
            default:
                {
                    // Sets up or removes the proxy notification delegate, then completes the task.
                    TaskSource proxy = (TaskSource) payload;
                    try {
                        // Only a caller with this app's own uid gets the delegate changed; any
                        // other caller just gets the error logged.
                        if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                            Log.e("FirebaseMessaging",
                                    "error configuring notification delegate for package " + context.getPackageName());
                        } else {
                            SharedPreferences.Editor editor = Utils.preferencesOf(context).edit();
                            editor.putBoolean("proxy_notification_initialized", true);
                            editor.apply();
                            NotificationManager systemService = context.getSystemService(NotificationManager.class);
                            if (flag) {
                                NotificationDelegates.setGmsDelegate(systemService);
                            } else if ("com.google.android.gms".equals(systemService.getNotificationDelegate())) {
                                NotificationDelegates.clearDelegate(systemService);
                            }
                        }
                    } finally {
                        // Runs on every path, including the uid mismatch and exceptions, so
                        // anything waiting on proxy's task is always released.
                        proxy.setResult(null);
                    }
                    return;
                }
        }
    }

    /**
     * Mode 0 constructor; the payload is the token string.
     */
    public BiometricTask(boolean flag, MainActivity activity, String token) {
        mode = 0;
        this.flag = flag;
        this.context = activity;
        this.payload = token;
    }
}
