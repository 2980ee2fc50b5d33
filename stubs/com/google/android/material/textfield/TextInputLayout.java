/* Stand-in for library code that a step class names (compile-time only; no job of the app reaches it). */
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public View w;

    public TextInputLayout(Context context) {
        super(context);
        w = this;
    }
}
