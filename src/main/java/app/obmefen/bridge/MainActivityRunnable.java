package app.obmefen.bridge;

import br.com.melnevex.obmefen.MainActivity;

/**
 * UI-thread work chosen by kind. 0 and 2 open the bank picker and honour the saved bank, 1 starts
 * biometric login, and any other value forces the picker.
 */
public final class MainActivityRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    BankApps.showBankPicker(activity, false);
                    return;
                }
            case 1:
                {
                    String token = activity.getPrefs().getString("token", null);
                    // With no stored token there is nothing to log in with, so the request is
                    // dropped without a message.
                    if (token != null) {
                        activity.authenticate("Entrar no Horarium", new BioLoginTask(activity, token, 0), new NoOpTask());
                    }
                    return;
                }
            case 2:
                {
                    BankApps.showBankPicker(activity, false);
                    return;
                }
            default:
                {
                    BankApps.showBankPicker(activity, true);
                    return;
                }
        }
    }
}
