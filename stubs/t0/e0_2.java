/* Stand-in for androidx.core's ViewCompat: the members the app and the step classes call. */
package t0;

import android.view.View;

public final class e0_2 {
    private e0_2() {}

    public static void setOnApplyWindowInsetsListener(View view, r_2 listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.d(v, new o0(insets)).insets);
    }

    /** Hands content to the view's receiver; returns what it leaves unconsumed. */
    public static c_2 i(View view, c_2 payload) {
        return payload;
    }
}
