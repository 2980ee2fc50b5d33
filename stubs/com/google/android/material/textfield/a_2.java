/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package com.google.android.material.textfield;

import com.google.android.material.internal.CheckableImageButton;

public class a_2 {
    public CheckableImageButton y;
    public Object G;
}
