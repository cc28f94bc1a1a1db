/*
 * Checks the biometric bridge calls against Robolectric's biometric shadows: availability,
 * enrolment with or without a confirmation dialog, login by posting the stored token, and the
 * limits in the activity's authenticate. A custom WebView shadow captures postUrl so the login
 * body can be read back. Each case starts from a freshly launched activity and its GlowApp bridge.
 * Results are read from the prompt title, the bridge's getters, toasts and the last evaluated
 * JavaScript.
 */
package br.com.melnevex.obmefen;

import static br.com.melnevex.obmefen.StartTest.launch;
import static br.com.melnevex.obmefen.StartTest.launcher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import app.obmefen.bridge.NoOpTask;
import app.obmefen.bridge.WebBridge;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BiometricTest.ShadowPostingWebView.class)
public class BiometricTest {
    /**
     * The value contains & and =, so the login test can check that they are form-encoded.
     */
    static final String TOKEN = "0123456789abcdef0123456789abcdef&x=1";

    /** ShadowWebView records no postUrl: this one does. */
    @Implements(WebView.class)
    public static class ShadowPostingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            postedData = data;
        }
    }

    MainActivity activity;
    WebBridge bridge;

    @Before
    public void start() {
        activity = launch(launcher());
        // The bridge is the object registered under the JavaScript name GlowApp.
        bridge = (WebBridge) shadowOf(activity.webView).getJavascriptInterface("GlowApp");
    }

    static String promptTitle() {
        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        return prompt == null ? null : prompt.getTitle().toString();
    }

    static void succeed() {
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Idling the main looper runs the work that the success callback posted, such as the toast
        // and the page callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bioNativaFollowsTheFramework() {
        // Shadow.extract reaches the shadow of the activity's BiometricManager, so canAuthenticate
        // can be switched between asserts.
        ShadowBiometricManager manager = Shadow.extract(activity.getSystemService(BiometricManager.class));
        manager.setCanAuthenticate(false);
        assertFalse(bridge.bioNativa());
        manager.setCanAuthenticate(true);
        assertTrue(bridge.bioNativa());
    }

    @Test
    public void enrolmentWithoutAskingStoresTheTokenAndAnswersOk() {
        String disp = bridge.bioDisp();
        // bioDisp must return the same value on repeated calls.
        assertEquals(disp, bridge.bioDisp());
        // A 31-character prefix of the token is turned away before any prompt opens; the full
        // 36-character token then reaches the prompt.
        bridge.bioSalvar(TOKEN.substring(0, 31), false);
        assertNull(promptTitle());

        bridge.bioSalvar(TOKEN, false);
        assertEquals("Ativar biometria no Horarium", promptTitle());
        // Nothing counts as configured until authentication succeeds.
        assertFalse(bridge.bioConfigurada());
        succeed();
        assertTrue(bridge.bioConfigurada());
        assertFalse(bridge.bioRecusada());
        // Success also shows a toast and calls gaBioRet('ok'), guarded so that a page without that
        // function is left untouched.
        assertEquals("Biometria ativada", ShadowToast.getTextOfLatestToast());
        assertEquals("window.gaBioRet&&gaBioRet('ok')", shadowOf(activity.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void enrolmentDialogDeclinesOrOpensThePrompt() {
        bridge.bioSalvar(TOKEN, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Entrar com biometria?", shadowOf(dialog).getTitle().toString());
        assertEquals("Agora não", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Declining records the refusal and tells the page 'nao' without ever opening a prompt.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bridge.bioRecusada());
        assertEquals("window.gaBioRet&&gaBioRet('nao')", shadowOf(activity.webView).getLastEvaluatedJavascript());
        assertNull(promptTitle());

        bridge.bioSalvar(TOKEN, true);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Usar biometria", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ativar biometria no Horarium", promptTitle());
        // A single failed try leaves the session open; only the lockout error ends it, answering
        // 'erro' with no enrolment.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "lockout");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.gaBioRet&&gaBioRet('erro')", shadowOf(activity.webView).getLastEvaluatedJavascript());
        assertFalse(bridge.bioConfigurada());
    }

    @Test
    public void loginPostsTheStoredTokenToTheLoginPage() {
        // With no stored token, bioEntrar opens no prompt.
        bridge.bioEntrar();
        assertNull(promptTitle());

        activity.getPrefs().edit().putString("token", TOKEN).apply();
        bridge.bioEntrar();
        assertEquals("Entrar no Horarium", promptTitle());
        succeed();
        ShadowPostingWebView web = Shadow.extract(activity.webView);
        assertEquals("https://horarium.example/app_bio.php", web.postedUrl);
        // The token is URL-encoded into the form body: & becomes %26 and = becomes %3D.
        assertEquals("acao=entrar&t=0123456789abcdef0123456789abcdef%26x%3D1", new String(web.postedData, StandardCharsets.UTF_8));
    }

    @Test
    public void authenticateKeepsOneFragmentAndStopsAfterStateIsSaved() throws Exception {
        activity.authenticate("Entrar no Horarium", new NoOpTask(), new NoOpTask());
        // The helper fragment is looked up by tag to show that a second authenticate call reuses
        // it instead of adding another.
        Object fragment = activity.fragments.host.fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment");
        assertNotNull(fragment);
        activity.authenticate("Entrar no Horarium", new NoOpTask(), new NoOpTask());
        assertSame(fragment, activity.fragments.host.fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment"));

        ShadowBiometricPrompt.cancelCurrentSession();
        // Once state is saved, authenticate logs a warning and shows no new prompt, rather than
        // throwing.
        activity.onSaveInstanceState(new Bundle());
        activity.authenticate("Outro", new NoOpTask(), new NoOpTask());
        assertFalse("Outro".equals(promptTitle()));
        assertTrue(ShadowLog.getLogsForTag("BiometricPromptCompat").get(0).msg.contains("after onSaveInstanceState"));

        // Setting authenticators to 1 through reflection makes authenticate throw
        // IllegalArgumentException with that value in its message.
        java.lang.reflect.Field allowed = MainActivity.class.getField("authenticators");
        allowed.setAccessible(true);
        allowed.setInt(activity, 1);
        try {
            activity.authenticate("Entrar no Horarium", new NoOpTask(), new NoOpTask());
            throw new AssertionError("no error");
        } catch (IllegalArgumentException e) {
            assertEquals("Authenticator combination is unsupported on API 35: 1", e.getMessage());
        }
    }
}
