/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.emoji2.text;

public final class g_2 {
    public interface i_2 {
        void b(n_2 repo);

        void a(Throwable error);
    }
}
