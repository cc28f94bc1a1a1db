// Stand-in for Firebase Messaging's NotificationParams: a message carries a notification payload
// when its "gcm.n.e" key is "1"; the payload's fields are under "gcm.n.".
package g1;

import android.os.Bundle;

public final class c_2 {
    public final Bundle bundle;

    public c_2(Bundle bundle) {
        this.bundle = bundle;
    }

    public static boolean H(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"));
    }

    public String j(String key) {
        return bundle.getString("gcm.n." + key);
    }
}
