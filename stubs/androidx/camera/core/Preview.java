/* Stand-in for CameraX's Preview use case: the members the step classes name; no job reaches them. */
package androidx.camera.core;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.processing.SurfaceEdge;

public final class Preview {
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public void notifyReset() {}

    public static void a(SurfaceProvider provider, SurfaceRequest request) {
        provider.onSurfaceRequested(request);
    }

    public static void c(Preview preview, SurfaceEdge edge, CameraInternal camera) {}
}
