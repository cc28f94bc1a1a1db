package app.obmefen.bridge;

import android.content.Context;

import br.com.melnevex.obmefen.MainActivity;

import core.NoValue;

import functions.NoArgFunction;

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
                    return activity.getSharedPreferences("bio", Context.MODE_PRIVATE);
                }
            default:
                {
                    activity.sendBiometricResult("erro");
                    return NoValue.INSTANCE;
                }
        }
    }
}
