/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.core.internal;

import androidx.camera.core.SurfaceRequest;

public final class CameraUseCaseAdapter {
    public static void a(SurfaceRequest request) {}
}
