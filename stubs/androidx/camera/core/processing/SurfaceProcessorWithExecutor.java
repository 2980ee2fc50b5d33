/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceRequest;

public class SurfaceProcessorWithExecutor {
    public static void b(SurfaceProcessorWithExecutor processor, SurfaceRequest request) {}
}
