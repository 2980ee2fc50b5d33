/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.camera.core.imagecapture;

import androidx.camera.core.impl.ImageReaderProxy;

public class NoMetadataImageReader {
    public static void a(NoMetadataImageReader reader, ImageReaderProxy.OnImageAvailableListener listener, ImageReaderProxy proxy) {
        listener.onImageAvailable(proxy);
    }
}
