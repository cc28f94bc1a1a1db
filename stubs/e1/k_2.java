// Stand-in for Firebase's RemoteMessage.Notification: the payload's title and body.
package e1;

import g1.c_2;

public final class k_2 {
    public final String a;
    public final String b;

    public k_2(c_2 params) {
        this.a = params.j("title");
        this.b = params.j("body");
    }
}
