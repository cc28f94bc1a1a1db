// Stand-in for AndroidX's androidx.biometric.BiometricViewModel: what the prompt fragment shows and
// where it sends the result.
package androidx.biometric;

import bridge.BioAuthCallback;

import java.util.concurrent.Executor;

public final class x_2 {
    public Executor d_2;
    public BioAuthCallback e;
    public t_2 f;
    public Object g;
    public CharSequence k_3;
    public boolean n;
    public boolean p;
}
