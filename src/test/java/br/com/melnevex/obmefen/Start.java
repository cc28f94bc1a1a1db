/*
 * Starts MainActivity once under Robolectric as a launch would, then prints the URL its WebView
 * loaded last. The launcher intent may take a url extra, but a link property replaces the whole
 * intent with an ACTION_VIEW one, so with both properties set the url extra is lost. InitProvider
 * is created first, so its setup has run before MainActivity's onCreate.
 */
package br.com.melnevex.obmefen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import appcore.InitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, kept out of the plain test run: MainActivity launched under Robolectric from the
 * launcher intent, printing the page that the WebView loaded. -Durl=... gives the url extra,
 * -Dlink=... opens a link instead. README tells the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (System.getProperty("url") != null) {
            intent.putExtra("url", System.getProperty("url"));
        }
        if (System.getProperty("link") != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("link")))
                    .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        }
        Robolectric.setupContentProvider(InitProvider.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Prints null when no URL was loaded.
        System.out.println("Loaded: " + shadowOf(activity.webView).getLastLoadedUrl());
    }
}
