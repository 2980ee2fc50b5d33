/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package com.google.android.material.internal;

import android.content.Context;
import android.widget.ImageButton;

public class CheckableImageButton extends ImageButton {
    public CheckableImageButton(Context context) {
        super(context);
    }

    public interface a_2 {
        void a();
    }
}
