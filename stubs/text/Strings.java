// Stand-in for Kotlin's kotlin.text.StringsKt: contains and replace on a String.
package text;

public final class Strings {
    private Strings() {
    }

    public static boolean contains(String text, String part) {
        return text.contains(part);
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
