/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package widget;

public class HoverHandler {
    public void show(boolean immediate) {}

    public void hide() {}
}
