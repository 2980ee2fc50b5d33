/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package tracing;

import android.os.Trace;

public final class SectionTracer {
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }
}
