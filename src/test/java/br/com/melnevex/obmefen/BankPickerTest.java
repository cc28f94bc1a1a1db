/*
 * Exercises the bank-app picker, reached through the acao=banco extra and through the bridge's
 * abrirBanco and trocarBanco. Helpers register fake launcher activities with the package manager,
 * read the saved choice from the glow_banco preferences, and report which package was started. The
 * cases cover the delayed dialog at launch, a saved choice reused until its package is gone, a
 * single installed bank chosen with no dialog, and the toast shown when no bank is found.
 */
package br.com.melnevex.obmefen;

import static br.com.melnevex.obmefen.StartTest.launch;
import static br.com.melnevex.obmefen.StartTest.launcher;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.DialogInterface;
import android.os.Looper;

import app.obmefen.bridge.WebBridge;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankPickerTest {
    /**
     * Registers a launcher-category resolve entry scoped to pkg, so a query for launchable
     * activities in that package finds it.
     */
    static void install(MainActivity activity, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), info);
    }

    static String saved(MainActivity activity) {
        return activity.getSharedPreferences("glow_banco", 0).getString("pkg", null);
    }

    /**
     * Clears the starts recorded during setup, so opened sees only the starts caused by the test's
     * own actions.
     */
    static MainActivity started(ActivityController<MainActivity> controller) {
        controller.setup();
        shadowOf(controller.get()).clearNextStartedActivities();
        return controller.get();
    }

    static String opened(MainActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, which lets tests assert that no bank opened.
        return started == null ? null : started.getComponent().getPackageName();
    }

    static WebBridge bridge(MainActivity activity) {
        return (WebBridge) shadowOf(activity.webView).getJavascriptInterface("GlowApp");
    }

    @Test
    public void acaoBancoAtLaunchListsTheInstalledBanksAndOpensTheTappedOne() {
        // Banks are installed before setup so they are visible when the launch extra is handled.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher().putExtra("acao", "banco"));
        install(controller.get(), "br.com.intermedium");
        install(controller.get(), "com.nu.production");
        MainActivity activity = started(controller);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The dialog is posted with a delay: it is absent right after setup and present after 400
        // ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Onde você recebe o Pix?", shadowOf(dialog).getTitle().toString());
        // Items follow a fixed order rather than install order, so tapping index 1 picks the
        // package installed first, which is then both saved and started.
        assertArrayEquals(new CharSequence[]{"Nubank", "Inter"}, shadowOf(dialog).getItems());
        assertEquals("Cancelar", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        shadowOf(dialog).clickOnItem(1);
        assertEquals("br.com.intermedium", saved(activity));
        assertEquals("br.com.intermedium", opened(activity));
    }

    @Test
    public void aSavedBankOpensAtOnceUntilItIsUninstalled() {
        MainActivity activity = started(Robolectric.buildActivity(MainActivity.class, launcher()));
        install(activity, "com.nu.production");
        install(activity, "com.itau");
        activity.getSharedPreferences("glow_banco", 0).edit().putString("pkg", "com.itau").apply();
        bridge(activity).abrirBanco();
        assertEquals("com.itau", opened(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // When the saved choice points at a package that is not installed, abrirBanco starts
        // nothing and falls back to the dialog.
        activity.getSharedPreferences("glow_banco", 0).edit().putString("pkg", "com.bradesco").apply();
        bridge(activity).abrirBanco();
        assertNull(opened(activity));
        assertArrayEquals(new CharSequence[]{"Nubank", "Itaú"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
    }

    @Test
    public void aSingleBankIsSavedAndOpenedWithoutADialogAsANewIntent() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher());
        MainActivity activity = started(controller);
        install(activity, "br.com.stone.conta");
        // Delivering the extra through newIntent exercises the path for an activity that is
        // already running.
        controller.newIntent(new Intent().putExtra("acao", "banco"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("br.com.stone.conta", saved(activity));
        assertEquals("br.com.stone.conta", opened(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // trocarBanco shows the list even with only one bank and a saved choice, and it starts
        // nothing by itself.
        bridge(activity).trocarBanco();
        assertArrayEquals(new CharSequence[]{"Stone"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        assertNull(opened(activity));
    }

    @Test
    public void noBankInstalledShowsAToast() {
        MainActivity activity = launch(launcher());
        bridge(activity).abrirBanco();
        assertEquals("Nenhum app de banco encontrado. Abra o app do seu banco e confira o Pix.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
