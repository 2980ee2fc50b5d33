/* Stand-in for androidx.core's WindowInsetsCompat, over the platform's WindowInsets. */
package t0;

import android.graphics.Insets;
import android.view.WindowInsets;

import l0.b_2;

public final class o0 {
    public final l_2 a;
    final WindowInsets insets;

    public o0(WindowInsets insets) {
        this.insets = insets;
        this.a = new l_2();
    }

    /** The insets of the given type mask (the compat masks match the platform's in their low bits). */
    public final class l_2 {
        public b_2 f(int typeMask) {
            return convert(insets.getInsets(typeMask & 0x1ff));
        }

        public b_2 g(int typeMask) {
            return convert(insets.getInsetsIgnoringVisibility(typeMask & 0x1ff & ~WindowInsets.Type.ime()));
        }
    }

    private static b_2 convert(Insets insets) {
        return new b_2(insets.left, insets.top, insets.right, insets.bottom);
    }
}
