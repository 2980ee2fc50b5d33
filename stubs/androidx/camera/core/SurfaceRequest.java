/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.core;

import android.util.Size;

public class SurfaceRequest {
    public interface TransformationInfoListener {}

    public static class TransformationInfo {}

    public static void a(TransformationInfoListener listener, TransformationInfo info) {}

    public static void d(SurfaceRequest request) {}

    public static void i(TransformationInfoListener listener, TransformationInfo info) {}

    public void invalidate() {}

    public Size getResolution() {
        return new Size(0, 0);
    }
}
