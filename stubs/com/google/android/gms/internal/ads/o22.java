/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package com.google.android.gms.internal.ads;

public final class o22 {
    public static int r(int value) {
        return value;
    }
}
