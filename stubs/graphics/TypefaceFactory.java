/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package graphics;

public final class TypefaceFactory {
    public static TypefaceBuilder impl;
}
