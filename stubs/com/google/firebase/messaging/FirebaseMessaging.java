// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessaging. The messaging server
// cannot be had here: the token is made on the device, once for this install, kept, and handed to
// the app's messaging service as a new token. The first start sets up the proxy notification
// delegate (the app's BiometricTask mode 1).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.obmefen.bridge.BiometricTask;

import appcore.AppRegistry;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import support.Utils;

import tasks.TaskSource;

public final class FirebaseMessaging {
    private static final HashMap<AppRegistry, FirebaseMessaging> INSTANCES = new HashMap<>();

    public final Context context;
    public final Executor initExecutor = Executors.newSingleThreadExecutor();

    private FirebaseMessaging(AppRegistry app) {
        this.context = app.context;
        if (!Utils.preferencesOf(context).getBoolean("proxy_notification_initialized", false)) {
            initExecutor.execute(new BiometricTask(context, true, new TaskSource()));
        }
    }

    public static synchronized FirebaseMessaging getInstance(AppRegistry app) {
        FirebaseMessaging instance = INSTANCES.get(app);
        if (instance == null) {
            instance = new FirebaseMessaging(app);
            INSTANCES.put(app, instance);
        }
        return instance;
    }

    public synchronized String blockingGetToken() {
        SharedPreferences prefs = Utils.preferencesOf(context);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).commit();
            context.startService(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                    .setPackage(context.getPackageName()).putExtra("token", token));
        }
        return token;
    }
}
