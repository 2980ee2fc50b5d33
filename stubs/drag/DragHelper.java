/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package drag;

public class DragHelper {
    public boolean continueSettling() {
        return false;
    }
}
