/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.core;

import android.util.Log;

public final class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
