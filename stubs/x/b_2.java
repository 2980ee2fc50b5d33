/* Stand-in for a library's callback-to-future adapter: a resolver is handed a completer. */
package x;

public final class b_2 {
    public static final class a_2 {}

    public interface c_2 {
        Object attachCompleter(a_2 completer);
    }
}
