/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package u4;

import android.view.View;

public final class o_2 {
    private o_2() {}

    public static void e(View view, Object iconTint, CharSequence description) {
        view.setContentDescription(description);
    }
}
