/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.view;

public interface k_2 {
    void a();
}
