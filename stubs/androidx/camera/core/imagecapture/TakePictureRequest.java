/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageProxy;

public class TakePictureRequest {
    public static void c(TakePictureRequest request, ImageProxy image) {}
}
