/*
 * Shows the booking website in one WebView, wrapped in a pull-to-refresh layout. Start and new
 * intents are turned into a page address by resolveUrl, which only lets through http(s) addresses
 * on the app's own hosts. An acao=banco extra schedules a delayed runnable. The page talks to
 * native code through the "GlowApp" JavaScript interface. authenticate shows a biometric or
 * device-credential prompt, and sendBiometricResult hands a string back to the page's gaBioRet
 * function. WebView history is saved and restored across recreation, and cookies are flushed on
 * pause.
 */
package br.com.melnevex.obmefen;

import refresh.RefreshLayout;

import bridge.AgendaChromeClient;
import app.obmefen.bridge.AgendaWebViewClient;
import bridge.BackPressCallback;
import bridge.BioAuthCallback;
import bridge.NotificationPermissionCallback;
import app.obmefen.bridge.BioPrefsSupplier;
import app.obmefen.bridge.DownloadHandler;
import app.obmefen.bridge.MainActivityRunnable;
import app.obmefen.bridge.PushTokenCallback;
import app.obmefen.bridge.WebBridge;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricManager.Authenticators;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatCreateListener;
import androidx.appcompat.app.AppCompatStateProvider;
import androidx.biometric.AuthenticatorUtils;
import androidx.biometric.BiometricFragment;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricViewModel;
import androidx.biometric.CryptoObjectUtils;
import androidx.biometric.DefaultInjector;
import androidx.biometric.PromptExecutor;
import androidx.biometric.ShowPromptForAuthenticationRunnable;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.webkit.WebViewFeature;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebkitToCompatConverter;

import compat.BiometricChecker;

import core.LazyValue;

import functions.NoArgFunction;

import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import collections.Iterables;
import collections.Maps;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class MainActivity extends AppCompatActivity {
    /**
     * Authenticator mask read by authenticate, which checks it for a supported combination and
     * whether device credential is allowed.
     */
    public final int authenticators;
    public final ActivityResultLauncher filePickerLauncher;
    public final ActivityResultLauncher notificationPermissionLauncher;
    public ValueCallback fileChooserCallback;
    /**
     * Wraps BioPrefsSupplier so the preferences are built on the first getPrefs call, not at
     * construction.
     */
    public final LazyValue prefsProvider;
    /**
     * swipeRefresh and webView stay null until onCreate. Each read is null-checked and throws
     * UninitializedPropertyAccessException, so calling methods such as sendBiometricResult before
     * onCreate fails.
     */
    public RefreshLayout swipeRefresh;
    public WebView webView;

    /**
     * Hosts accepted by resolveUrl for data URIs and absolute urls. Only these two listed names
     * qualify, not other subdomains.
     */
    public static final LinkedHashSet allowedHosts;

    static {
        String[] hosts = {"booking.example", "www.booking.example"};
        LinkedHashSet<String> set = new LinkedHashSet<String>(Maps.capacity(2));
        for (int i = 0; i < 2; i++) {
            set.add(hosts[i]);
        }
        allowedHosts = set;
    }

    /**
     * The result launchers are registered in the constructor because registerForActivityResult
     * must be called before the activity reaches STARTED.
     */
    public MainActivity() {
        this.savedStateRegistryController.savedStateRegistry.registerSavedStateProvider("androidx:appcompat", new AppCompatStateProvider(this));
        addOnContextAvailableListener(new AppCompatCreateListener(this));
        this.filePickerLauncher = registerForActivityResult(new PushTokenCallback(this), new ActivityResultContract(3));
        this.notificationPermissionLauncher = registerForActivityResult(new NotificationPermissionCallback(15), new ActivityResultContract(2));
        this.prefsProvider = new LazyValue(new BioPrefsSupplier(this, 0));
        // The credential bit is what lets authenticate pass without negative text.
        this.authenticators = Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL;
    }

    /**
     * Picks the page to open: a non-blank url extra, else an http(s) data URI whose host is
     * allowed, else the site root. A null intent yields the site root.
     */
    public static String resolveUrl(Intent intent) {
        String url = intent != null ? intent.getStringExtra("url") : null;
        Uri data = intent != null ? intent.getData() : null;
        // A url extra counts only if it has at least one non-blank character
        boolean hasUrl = false;
        if (url != null) {
            for (int i = 0; i < url.length(); i++) {
                char ch = url.charAt(i);
                // isSpaceChar also catches characters such as the no-break space U+00A0, which
                // isWhitespace rejects. So an extra of only such spaces still counts as blank.
                if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                    hasUrl = true;
                    break;
                }
            }
        }
        if (!hasUrl) {
            // A data URI on an allowed host is still checked for an http(s) scheme at the host
            // check below.
            if (data != null && (Iterables.contains(allowedHosts, data.getHost()))) {
                url = data.toString();
                Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
            } else {
                url = "https://booking.example/";
            }
        }
        // Relative paths are resolved against the site root
        if (url.startsWith("/")) {
            int start = 0;
            while (start < url.length() && url.charAt(start) == '/') {
                start++;
            }
            url = "https://booking.example/" + url.substring(start);
        } else {
            // An absolute url, from the extra or the data URI, is only followed when it is http(s)
            // on one of the app's own hosts
            Uri target = Uri.parse(url.trim());
            String scheme = target.getScheme();
            boolean webScheme = "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
            if (!webScheme || !Iterables.contains(allowedHosts, target.getHost())) {
                url = "https://booking.example/";
            }
        }
        return url;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new SplashScreen.Impl31(this) : new SplashScreen.Impl(this)).install();
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id must match the one GlowMessagingService posts to. Recreating an existing
            // channel is harmless. The pattern is: no delay, 200 ms on, 100 ms off, 200 ms on.
            NotificationChannel notificationChannel = new NotificationChannel("agendamentos", "Agendamentos", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            notificationChannel.setVibrationPattern(new long[]{0, 200, 100, 200});
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        this.swipeRefresh = new RefreshLayout(this);
        WebView web = this.webView = new WebView(this);
        RefreshLayout swipeRefresh = this.swipeRefresh;
        if (swipeRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipe");
            throw null;
        }
        swipeRefresh.addView(web);
        RefreshLayout contentSwipe = this.swipeRefresh;
        if (contentSwipe == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipe");
            throw null;
        }
        setContentView(contentSwipe);
        RefreshLayout colorSwipe = this.swipeRefresh;
        if (colorSwipe == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipe");
            throw null;
        }
        colorSwipe.setColorSchemeColors(ContextCompat.getColor(this, R.color.ga_primary));
        RefreshLayout refreshSwipe = this.swipeRefresh;
        if (refreshSwipe == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipe");
            throw null;
        }
        refreshSwipe.setOnRefreshListener(new PushTokenCallback(this));
        RefreshLayout scrollSwipe = this.swipeRefresh;
        if (scrollSwipe == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipe");
            throw null;
        }
        scrollSwipe.setOnChildScrollUpCallback(new PushTokenCallback(this));
        WebView settingsView = this.webView;
        if (settingsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
        WebSettings settings = settingsView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setSupportMultipleWindows(false);
        // Every request from the WebView carries the " ObmeFenApp/4" suffix, so the site can tell
        // it is running inside the app.
        settings.setUserAgentString(settings.getUserAgentString() + " ObmeFenApp/4");
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager instance = CookieManager.getInstance();
        WebView cookieView = this.webView;
        if (cookieView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
        // Third-party cookies are allowed only for this WebView, in addition to the global
        // first-party setting above.
        instance.setAcceptThirdPartyCookies(cookieView, true);
        if (WebViewFeature.isFeatureSupported("WEB_AUTHENTICATION")) {
            WebView webAuthnView = this.webView;
            if (webAuthnView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("web");
                throw null;
            }
            WebSettings webAuthnSettings = webAuthnView.getSettings();
            // This second check can throw even after isFeatureSupported passed, if the installed
            // WebView lacks the boundary method.
            if (!WebViewFeatureInternal.WEB_AUTHENTICATION.isSupportedByWebView()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            // Enable WebAuthn through the support library boundary interface
            Object settingsBoundary = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebSettingsBoundaryInterface.class,
                    WebkitToCompatConverter.INSTANCE.impl.convertSettings(webAuthnSettings));
            ((WebSettingsBoundaryInterface) settingsBoundary).setWebauthnSupport(1);
        }
        WebView bridgeView = this.webView;
        if (bridgeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
        // Every page loaded in this WebView, whatever its origin, can call the WebBridge methods
        // as window.GlowApp.
        bridgeView.addJavascriptInterface(new WebBridge(this), "GlowApp");
        WebView clientView = this.webView;
        if (clientView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
        clientView.setWebViewClient(new AgendaWebViewClient(this));
        WebView downloadView = this.webView;
        if (downloadView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
        downloadView.setDownloadListener(new DownloadHandler(this));
        WebView chromeView = this.webView;
        if (chromeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
        chromeView.setWebChromeClient(new AgendaChromeClient(this));
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));
        // On API 33 and later, notifications need a runtime permission. It is requested on every
        // onCreate until granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
        // After recreation the saved back/forward history is restored and no url is loaded. The
        // intent's url is only used on a fresh start.
        if (bundle != null) {
            WebView restoreView = this.webView;
            if (restoreView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("web");
                throw null;
            }
            restoreView.restoreState(bundle);
        } else {
            WebView loadView = this.webView;
            if (loadView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("web");
                throw null;
            }
            loadView.loadUrl(resolveUrl(getIntent()));
            // Only a fresh start runs the bank action; a recreated activity does not repeat it.
            handleBankAction(getIntent());
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent. Each delivered intent reloads the
        // page and re-checks the bank action.
        setIntent(intent);
        WebView view = this.webView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
        view.loadUrl(resolveUrl(intent));
        handleBankAction(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Flushing writes in-memory cookies to storage, so the site's session survives if the
        // process is killed while paused.
        CookieManager.getInstance().flush();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "out");
        super.onSaveInstanceState(bundle);
        WebView view = this.webView;
        if (view != null) {
            // Saves the WebView history into the bundle, which onCreate reads back with
            // restoreState.
            view.saveState(bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
    }

    public final void handleBankAction(Intent intent) {
        // Matches only the exact value "banco" that GlowMessagingService puts on its bank action.
        // Any other or missing value does nothing.
        if (Intrinsics.areEqual(intent != null ? intent.getStringExtra("acao") : null, "banco")) {
            View view = this.webView;
            if (view != null) {
                // The runnable runs on the main thread 400 ms later.
                view.postDelayed(new MainActivityRunnable(this, 0), 400L);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("web");
                throw null;
            }
        }
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefsProvider.getValue();
    }

    public final void sendBiometricResult(String result) {
        WebView view = this.webView;
        if (view != null) {
            // Escape the value so it stays inside the single-quoted JavaScript string
            String escaped = String.valueOf(result).replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            // A null result becomes the text "null". For example, the input it's becomes 'it\'s'
            // in the script. The && guard skips the call when the page has not defined gaBioRet.
            view.evaluateJavascript("window.gaBioRet&&gaBioRet('" + escaped + "')", null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("web");
            throw null;
        }
    }

    /**
     * Shows a prompt titled title, accepting weak biometrics or the device credential, and reports
     * through BioAuthCallback to onSuccess or onFailure. An empty title or unsupported mask
     * throws. A null or state-saved fragment manager only logs, and neither callback runs.
     */
    public final void authenticate(String title, NoArgFunction onSuccess, NoArgFunction onFailure) {
        int sdk = Build.VERSION.SDK_INT;
        Executor executor;
        // Below API 28, the executor posts to a main-looper Handler, so callbacks arrive on the
        // main thread on every API level.
        if (sdk >= Build.VERSION_CODES.P) {
            executor = ContextCompat.getMainExecutor(this);
        } else {
            executor = new PromptExecutor(new Handler(getMainLooper()));
        }

        BioAuthCallback callback = new BioAuthCallback(onSuccess, onFailure);

        if (executor == null) {
            throw new IllegalArgumentException("Executor must not be null.");
        }

        FragmentHostCallback host = fragments.host;
        // The activity-scoped provider keeps the executor and callback across configuration
        // changes.
        BiometricViewModel viewModel = (BiometricViewModel) new ViewModelProvider(this).get(BiometricViewModel.class);
        viewModel.clientExecutor = executor;
        viewModel.clientCallback = callback;

        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        int allowed = this.authenticators;
        if (!AuthenticatorUtils.isSupportedCombination(allowed)) {
            String combination;
            if (allowed == Authenticators.BIOMETRIC_STRONG) {
                combination = "BIOMETRIC_STRONG";
            } else if (allowed == Authenticators.BIOMETRIC_WEAK) {
                combination = "BIOMETRIC_WEAK";
            } else if (allowed == Authenticators.DEVICE_CREDENTIAL) {
                combination = "DEVICE_CREDENTIAL";
            } else if (allowed == (Authenticators.BIOMETRIC_STRONG | Authenticators.DEVICE_CREDENTIAL)) {
                combination = "BIOMETRIC_STRONG | DEVICE_CREDENTIAL";
            } else if (allowed == (Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL)) {
                combination = "BIOMETRIC_WEAK | DEVICE_CREDENTIAL";
            } else {
                // Masks not named above are reported as their decimal value.
                combination = String.valueOf(allowed);
            }
            throw new IllegalArgumentException("Authenticator combination is unsupported on API " + sdk + ": " + combination);
        }
        boolean credentialAllowed;
        if (allowed != 0) {
            credentialAllowed = AuthenticatorUtils.isDeviceCredentialAllowed(allowed);
        } else {
            credentialAllowed = false;
        }
        // Negative text is always null, so this throws exactly when credential is not allowed. The
        // check below can never throw.
        if (TextUtils.isEmpty(null) && !credentialAllowed) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }
        if (!TextUtils.isEmpty(null) && credentialAllowed) {
            throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
        }

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo(title, allowed);

        // Both early exits only log, and no callback is invoked.
        FragmentManager fragmentManager = host.fragmentManager;
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
        } else if (fragmentManager.isStateSaved()) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
        } else {
            // An existing fragment is reused by tag. A new one is committed and executed at once,
            // so it is attached before getActivity is read.
            BiometricFragment fragment = (BiometricFragment) fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment");
            if (fragment == null) {
                fragment = new BiometricFragment();
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.add(0, fragment, "androidx.biometric.BiometricFragment");
                transaction.commitInternal(true);
                fragmentManager.execPendingActions(true);
                fragmentManager.executePendingTransactions();
            }

            AppCompatActivity activity = fragment.getActivity();
            if (activity == null) {
                Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
            } else {
                BiometricViewModel fragmentViewModel = fragment.viewModel;
                fragmentViewModel.promptInfo = promptInfo;
                // A zero mask counts as BIOMETRIC_WEAK. Only BIOMETRIC_STRONG alone below API 30
                // takes this branch, so with the app's authenticators the field is always null.
                if (sdk < Build.VERSION_CODES.R
                        && (allowed == 0 ? Authenticators.BIOMETRIC_WEAK : allowed) == Authenticators.BIOMETRIC_STRONG) {
                    fragmentViewModel.cryptoObject = CryptoObjectUtils.createFakeCryptoObject();
                } else {
                    fragmentViewModel.cryptoObject = null;
                }

                if (fragment.isManagingDeviceCredentialButton()) {
                    fragment.viewModel.negativeButtonTextOverride = fragment.getString(R.string.confirm_device_credential_password);
                } else {
                    fragment.viewModel.negativeButtonTextOverride = null;
                }

                // If the fragment handles the credential button and no weak biometric can
                // authenticate, it goes straight to the device credential screen. Otherwise it
                // shows the prompt after 600 ms when delayingPrompt is set, or immediately.
                if (fragment.isManagingDeviceCredentialButton() && new BiometricChecker(new DefaultInjector(activity, 0)).canAuthenticate(Authenticators.BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_SUCCESS) {
                    fragment.viewModel.confirmingDeviceCredential = true;
                    fragment.launchConfirmCredentialActivity();
                } else if (fragment.viewModel.delayingPrompt) {
                    fragment.handler.postDelayed(new ShowPromptForAuthenticationRunnable(fragment), 600L);
                } else {
                    fragment.showPromptForAuthentication();
                }
            }
        }
    }
}
