package app.obmefen.bridge;

import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import br.com.melnevex.obmefen.MainActivity;

import core.NoValue;

import functions.NoArgFunction;

import text.Encodings;

/**
 * Kind 0 posts the token to the login page. Any other kind stores the token, clears the earlier
 * decline and reports "ok".
 */
public final class BioLoginTask implements NoArgFunction {
    public final int kind;
    public final MainActivity activity;
    public final String token;

    public BioLoginTask(MainActivity activity, String token, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final Object get() {
        String token = this.token;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    WebView view = activity.webView;
                    // Uri.encode escapes characters such as & and =, so the token stays a single
                    // form field.
                    byte[] bytes = ("acao=entrar&t=" + Uri.encode(token)).getBytes(Encodings.UTF_8);
                    view.postUrl("https://horarium.example/app_bio.php", bytes);
                    return NoValue.INSTANCE;
                }
            default:
                {
                    // Storing a token also resets "recusada", so bioRecusada reads false again.
                    activity.getPrefs().edit().putString("token", token).putBoolean("recusada", false).apply();
                    Toast.makeText(activity, "Biometria ativada", Toast.LENGTH_SHORT).show();
                    activity.sendBiometricResult("ok");
                    return NoValue.INSTANCE;
                }
        }
    }
}
