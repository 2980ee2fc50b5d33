/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package util;

public final class Compare {
    private Compare() {}

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
