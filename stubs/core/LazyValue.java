// Stand-in for Kotlin's kotlin.SynchronizedLazyImpl: computes its value once and keeps it.
package core;

import functions.NoArgFunction;

public final class LazyValue {
    private NoArgFunction initializer;
    private Object value;

    public LazyValue(NoArgFunction initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}
