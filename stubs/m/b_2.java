// Stand-in for AndroidX's androidx.collection.ArrayMap.
package m;

public final class b_2 extends k_2 {
}
