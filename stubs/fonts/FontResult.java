/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package fonts;

import android.net.Uri;

public final class FontResult {
    public int resultCode;
    public Uri source;
}
