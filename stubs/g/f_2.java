/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package g;

public final class f_2 {
    public static class c_2 {
        public void a() {}
    }
}
