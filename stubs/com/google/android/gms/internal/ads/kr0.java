/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package com.google.android.gms.internal.ads;

public final class kr0 {
    public static void f(String label, String message) {}
}
