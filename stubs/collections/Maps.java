// Stand-in for Kotlin's kotlin.collections.MapsKt.mapCapacity: a HashMap capacity that holds n
// entries at the default load factor without rehashing.
package collections;

public final class Maps {
    private Maps() {
    }

    public static int capacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
