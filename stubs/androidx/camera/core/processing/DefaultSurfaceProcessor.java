/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.SurfaceOutput;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public class DefaultSurfaceProcessor {
    public static void i(DefaultSurfaceProcessor processor, DynamicRange range, ShaderProvider shaders, CallbackToFutureAdapter.Completer completer) {}

    public static void k(DefaultSurfaceProcessor processor, SurfaceOutput output) {}

    public static void l(DefaultSurfaceProcessor processor, Runnable first, Runnable second) {}
}
