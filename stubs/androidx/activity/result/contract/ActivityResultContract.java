// Stand-in for AndroidX's ActivityResultContracts: kind 3 starts an activity for its result, kind
// 2 asks for one runtime permission.
package androidx.activity.result.contract;

public final class ActivityResultContract {
    public final int kind;

    public ActivityResultContract(int kind) {
        this.kind = kind;
    }
}
