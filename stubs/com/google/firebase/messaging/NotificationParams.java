// Stand-in for Firebase Messaging's NotificationParams: a message carries a notification payload
// when its "gcm.n.e" key is "1"; the payload's fields are under "gcm.n.".
package com.google.firebase.messaging;

import android.os.Bundle;

public final class NotificationParams {
    public final Bundle bundle;

    public NotificationParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public static boolean isNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"));
    }

    public String getString(String key) {
        return bundle.getString("gcm.n." + key);
    }
}
