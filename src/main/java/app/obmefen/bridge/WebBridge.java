package app.obmefen.bridge;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.webkit.JavascriptInterface;

import androidx.biometric.DefaultInjector;

import br.com.melnevex.obmefen.MainActivity;

import compat.BiometricChecker;

import java.util.UUID;

import notifications.NotificationChecks;
import notifications.NotificationHelper;

import runners.SwitchRunnable;

/**
 * Methods called from page JavaScript. They run off the UI thread, so anything that shows dialogs
 * or starts activities is posted with runOnUiThread.
 */
public final class WebBridge {
    public final MainActivity activity;

    public WebBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void abrirAjustesNotificacao() {
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        MainActivity activity = this.activity;
        Intent withPackage = intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        activity.runOnUiThread(new SwitchRunnable(activity, 5, withPackage));
    }

    @JavascriptInterface
    public final void abrirBanco() {
        MainActivity activity = this.activity;
        // Honours the saved bank. trocarBanco forces the picker instead, so a different bank can
        // be chosen.
        activity.runOnUiThread(new MainActivityRunnable(activity, 2));
    }

    @JavascriptInterface
    public final boolean bioConfigurada() {
        // A stored token means biometric login is set up.
        return activity.getPrefs().getString("token", null) != null;
    }

    @JavascriptInterface
    public final String bioDisp() {
        MainActivity activity = this.activity;
        String disp = activity.getPrefs().getString("disp", null);
        // The id is created on the first call and then kept in preferences, so later calls return
        // the same value.
        if (disp == null) {
            disp = UUID.randomUUID().toString();
            activity.getPrefs().edit().putString("disp", disp).apply();
        }
        return disp;
    }

    @JavascriptInterface
    public final void bioEntrar() {
        MainActivity activity = this.activity;
        activity.runOnUiThread(new MainActivityRunnable(activity, 1));
    }

    @JavascriptInterface
    public final boolean bioNativa() {
        MainActivity activity = this.activity;
        // True only when canAuthenticate returns 0 for the activity's authenticators.
        return new BiometricChecker(new DefaultInjector(activity, 0)).canAuthenticate(activity.authenticators) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    @JavascriptInterface
    public final boolean bioRecusada() {
        return activity.getPrefs().getBoolean("recusada", false);
    }

    @JavascriptInterface
    public final void bioSalvar(String token, boolean flag) {
        // Tokens shorter than 32 characters are ignored without any reply to the page.
        if (token.length() < 32) {
            return;
        }
        MainActivity activity = this.activity;
        activity.runOnUiThread(new BiometricTask(flag, activity, token));
    }

    @JavascriptInterface
    public final boolean isApp() {
        return true;
    }

    @JavascriptInterface
    public final boolean notificacoesAtivas() {
        return NotificationChecks.areEnabled(new NotificationHelper(activity).manager);
    }

    @JavascriptInterface
    public final void trocarBanco() {
        MainActivity activity = this.activity;
        activity.runOnUiThread(new MainActivityRunnable(activity, 3));
    }
}
