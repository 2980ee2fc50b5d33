/* Stand-in for androidx.core's OnApplyWindowInsetsListener. */
package t0;

import android.view.View;

public interface r_2 {
    o0 d(View view, o0 insets);
}
