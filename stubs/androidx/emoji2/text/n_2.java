/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package androidx.emoji2.text;

import android.graphics.Typeface;

import metadata.MetadataReader;

public final class n_2 {
    public n_2(Typeface typeface, MetadataReader metadata) {}
}
