/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package graphics;

import android.content.Context;
import android.graphics.Typeface;

import fonts.FontResult;

public interface TypefaceBuilder {
    Typeface createFromFonts(Context context, FontResult[] fonts, int style);
}
