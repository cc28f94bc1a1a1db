// Stand-in for AndroidX's androidx.collection.SimpleArrayMap.
package m;

import java.util.HashMap;

public class k_2 extends HashMap<Object, Object> {
}
