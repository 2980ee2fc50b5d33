/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package graphics;

import android.content.Context;
import android.net.Uri;

import java.nio.MappedByteBuffer;

public final class TypefaceFiles {
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        return null;
    }
}
