/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package w0;

import java.util.ArrayList;

import l0.b_2;

public class c_2 {
    public final ArrayList<c_3> b = new ArrayList<>();
    public b_2 c;
    public b_2 d;

    public interface c_3 {
        void d(b_2 insets, b_2 insetsIgnoringVisibility);
    }
}
