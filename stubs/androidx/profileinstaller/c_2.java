/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.Executor;

public final class c_2 {
    public static Object a;

    public static void b(Context context, Executor executor, Object callback, boolean force) {}
}
