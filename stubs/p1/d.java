// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics: equality and null checks.
package p1;

public final class d {
    private d() {
    }

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void d(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message + " must not be null");
        }
    }

    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void g(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
