/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package q4;

import android.os.Bundle;

public final class g_2 {
    public interface d_2 {
        boolean b(v0.f_2 inputContentInfo, int flags, Bundle extras);
    }
}
