/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package d;

public interface b_2 {
    Object apply(Object input);
}
