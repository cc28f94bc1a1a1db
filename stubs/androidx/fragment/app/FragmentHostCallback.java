// Stand-in for AndroidX's androidx.fragment.app.FragmentHostCallback: the activity's fragment host.
package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;

public final class FragmentHostCallback {
    public final FragmentManager fragmentManager;

    public FragmentHostCallback(AppCompatActivity activity) {
        this.fragmentManager = new FragmentManager(activity);
    }
}
