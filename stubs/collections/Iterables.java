// Stand-in for Kotlin's kotlin.collections.CollectionsKt.contains.
package collections;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class Iterables {
    private Iterables() {
    }

    public static boolean contains(Iterable iterable, Object element) {
        if (iterable instanceof Collection) {
            return ((Collection) iterable).contains(element);
        }
        for (Object item : iterable) {
            if (Intrinsics.areEqual(item, element)) {
                return true;
            }
        }
        return false;
    }
}
