/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package trace;

public final class TraceHelper {
    public static int flag;
}
