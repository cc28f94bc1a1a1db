// Stand-in for Kotlin's kotlin.SynchronizedLazyImpl: computes its value once and keeps it.
package j1;

import functions.NoArgFunction;

public final class c_2 {
    private NoArgFunction initializer;
    private Object value;

    public c_2(NoArgFunction initializer) {
        this.initializer = initializer;
    }

    public synchronized Object a() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}
