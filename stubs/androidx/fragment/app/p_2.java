// Stand-in for AndroidX's androidx.fragment.app.FragmentHostCallback: the activity's fragment host.
package androidx.fragment.app;

import f.i_2;

public final class p_2 {
    public final C_2 j;

    public p_2(i_2 activity) {
        this.j = new C_2(activity);
    }
}
