/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package com.google.android.material.timepicker;

public class f_2 {
    public void h() {}
}
