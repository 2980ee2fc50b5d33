/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.core.impl.utils.futures;

public interface AsyncFunction {
    x4.a_2 apply(Object input);
}
