package app.obmefen.bridge;

import android.content.Context;

import br.com.melnevex.obmefen.MainActivity;

import core.NoValue;

import functions.NoArgFunction;

import java.util.LinkedHashSet;

/**
 * Kind 0 returns the "bio" preferences. Any other kind calls sendBiometricResult with "erro" and
 * returns no value.
 */
public final class BioPrefsSupplier implements NoArgFunction {
    public final int kind;
    public final MainActivity activity;

    public BioPrefsSupplier(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object get() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    LinkedHashSet allowedHosts = MainActivity.allowedHosts;
                    return activity.getSharedPreferences("bio", Context.MODE_PRIVATE);
                }
            default:
                {
                    LinkedHashSet allowedHosts = MainActivity.allowedHosts;
                    activity.sendBiometricResult("erro");
                    return NoValue.INSTANCE;
                }
        }
    }
}
