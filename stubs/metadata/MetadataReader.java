/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package metadata;

import java.nio.MappedByteBuffer;

public final class MetadataReader {
    public static MetadataReader read(MappedByteBuffer buffer) {
        return new MetadataReader();
    }
}
