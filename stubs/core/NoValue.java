// Stand-in for Kotlin's kotlin.Unit.
package core;

public final class NoValue {
    public static final NoValue INSTANCE = new NoValue();

    private NoValue() {
    }
}
