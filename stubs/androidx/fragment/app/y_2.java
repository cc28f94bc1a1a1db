// Stand-in for AndroidX's ActivityResultContracts: kind 3 starts an activity for its result, kind
// 2 asks for one runtime permission.
package androidx.fragment.app;

public final class y_2 {
    public final int kind;

    public y_2(int kind) {
        this.kind = kind;
    }
}
