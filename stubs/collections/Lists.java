// Stand-in for Kotlin's kotlin.collections.EmptyList.
package collections;

import java.util.Collections;
import java.util.List;

public final class Lists {
    public static final List EMPTY = Collections.emptyList();

    private Lists() {
    }
}
