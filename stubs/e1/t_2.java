// Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage: the message Bundle, its data
// map and its notification payload, both filled on first use by the reader.
package e1;

import android.os.Bundle;

public final class t_2 {
    public final Bundle a;
    public androidx.collection.SimpleArrayMap b;
    public k_2 c;

    public t_2(Bundle bundle) {
        this.a = bundle;
    }
}
