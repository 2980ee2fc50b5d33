/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package v0;

import android.content.ClipDescription;
import android.net.Uri;

public final class f_2 {
    public final c_2 a;

    public f_2(c_2 info) {
        this.a = info;
    }

    public interface c_2 {
        Uri a();

        void b();

        Uri c();

        Object d();

        ClipDescription getDescription();
    }
}
